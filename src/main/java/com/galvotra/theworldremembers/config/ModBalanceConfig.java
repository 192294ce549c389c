/*
 * Balance values for footstep wear and recovery, held in one common config spec. Field order is
 * load order: BUILDER exists first, creating VALUES runs every instance initialiser that defines a
 * value on it, and only then is SPEC built.
 */
package com.galvotra.theworldremembers.config;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public final class ModBalanceConfig {
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	/**
	 * Moved below SPEC, the spec would be built before any value is defined.
	 */
	public static final ModBalanceConfig VALUES = new ModBalanceConfig();
	public static final ModConfigSpec SPEC = BUILDER.build();

	public final ConfigValue<Double> passagePlayerApplyChance = BUILDER.comment("Chance that a step onto a new block counts.")
			.defineInRange("passagePlayerApplyChance", 0.25D, 0.0D, 1.0D);
	public final ConfigValue<Integer> degradationMaxPasses = BUILDER.comment("Cap on a cell's traffic; 0 means none.")
			.defineInRange("degradationMaxPasses", 0, 0, Integer.MAX_VALUE);
	/**
	 * The minimum of 1 keeps the division in GroundMemoryService.targetStage away from zero.
	 */
	public final ConfigValue<Integer> degradationPassesPerStage = BUILDER.comment("Traffic for each stage of wear.")
			.defineInRange("degradationPassesPerStage", 4, 1, Integer.MAX_VALUE);
	public final ConfigValue<Integer> passageSprintAmount = BUILDER.comment("Passages of a sprinting step.")
			.defineInRange("passageSprintAmount", 2, 1, Integer.MAX_VALUE);
	public final ConfigValue<Double> passageSpreadChance = BUILDER.comment("Chance that a passage spreads to each neighbour.")
			.defineInRange("passageSpreadChance", 0.25D, 0.0D, 1.0D);
	/**
	 * At the default 6000, a cell at traffic 20 takes 120000 ticks to decay to 0.
	 */
	public final ConfigValue<Integer> regressionDecayIntervalTicks = BUILDER.comment("Ticks for unvisited traffic to fall by one.")
			.defineInRange("regressionDecayIntervalTicks", 6000, 1, Integer.MAX_VALUE);
	public final ConfigValue<Integer> grassRegrowthIntervalTicks = BUILDER.comment("Ticks for worn grass to regrow one stage.")
			.defineInRange("grassRegrowthIntervalTicks", 2400, 1, Integer.MAX_VALUE);

	private ModBalanceConfig() {
	}
}
