package com.galvotra.theworldremembers.data;

import com.galvotra.theworldremembers.config.ModBalanceConfig;

/**
 * Immutable snapshot of simulated foot traffic for one cell (see {@link GroundMemorySavedData}).
 */
public record FootTrafficRecord(
		int traffic,
		long lastVisitGameTime,
		long lastTrafficDecayGameTime,
		/** Game time of the next scheduled grass-regrowth step; {@code -1} if none is scheduled. */
		long grassRegrowthGameTime,
		/** Whether grass regrowth is held at the sterile-dirt floor for this cell. */
		boolean grassSterileFloorLocked
) {

	/**
	 * Amounts of zero or less return this record unchanged. Otherwise traffic is clamped to the
	 * configured pass cap (when positive), then to maxTrafficInclusive, and both the visit and
	 * decay times reset to gameTime. Example: 8 + 5 with cap 10 and max 12 gives 10.
	 */
	public FootTrafficRecord withContribution(int amount, long gameTime, int maxTrafficInclusive) {
		if (amount <= 0) {
			return this;
		}
		int next = traffic + amount;
		int cfgCap = ModBalanceConfig.VALUES.degradationMaxPasses.get();
		if (cfgCap > 0) {
			next = Math.min(next, cfgCap);
		}
		next = Math.min(next, maxTrafficInclusive);
		return new FootTrafficRecord(next, gameTime, gameTime, grassRegrowthGameTime, grassSterileFloorLocked);
	}

	public FootTrafficRecord withDecayState(int newTraffic, long decayGameTime) {
		// Negative traffic is floored at 0. The last visit time is kept, so decay never counts as
		// a visit.
		return new FootTrafficRecord(Math.max(0, newTraffic), lastVisitGameTime, decayGameTime, grassRegrowthGameTime, grassSterileFloorLocked);
	}

	public FootTrafficRecord withGrassRegrowthScheduled(long gameTime) {
		return new FootTrafficRecord(traffic, lastVisitGameTime, lastTrafficDecayGameTime, gameTime, grassSterileFloorLocked);
	}

	public FootTrafficRecord clearGrassRegrowthSchedule() {
		return new FootTrafficRecord(traffic, lastVisitGameTime, lastTrafficDecayGameTime, -1L, grassSterileFloorLocked);
	}

	public FootTrafficRecord withGrassSterileFloorLocked(boolean locked) {
		return new FootTrafficRecord(traffic, lastVisitGameTime, lastTrafficDecayGameTime, grassRegrowthGameTime, locked);
	}
}
