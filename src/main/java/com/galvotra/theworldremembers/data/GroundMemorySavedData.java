/*
 * Keeps one map per level from packed block positions to FootTrafficRecord values and persists it
 * with the level's saved data. Callers obtain the shared instance through get(ServerLevel), then
 * read, add traffic to, replace or remove records by position. applyTrafficContribution,
 * updateRecord and remove call setDirty when they change the map, so that save writes the whole
 * map as one list of compound tags.
 */
package com.galvotra.theworldremembers.data;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-level persistence for sparse per-cell simulated foot traffic.
 */
public class GroundMemorySavedData extends SavedData {
	/**
	 * Name under which the level's data storage keeps this data; a different name would not find
	 * previously saved entries.
	 */
	public static final String DATA_NAME = "theworldremembers_ground_memory";

	private static final String KEY_ENTRIES = "entries";
	private static final String KEY_POS = "pos";
	private static final String KEY_PASSAGES = "passages";
	private static final String KEY_TRAFFIC = "traffic";
	private static final String KEY_LAST_VISIT = "last_visit";
	private static final String KEY_LAST_DECAY = "last_decay";
	private static final String KEY_GRASS_REGROWTH_TIME = "grass_regrowth_time";
	private static final String KEY_GRASS_STERILE_FLOOR_LOCK = "grass_sterile_floor_lock";

	/**
	 * Keys are BlockPos.asLong() values, so only exact block positions match; a cell that was
	 * never touched has no entry at all.
	 */
	private final Map<Long, FootTrafficRecord> trafficByPos = new ConcurrentHashMap<>();

	/**
	 * Returns the level's shared instance, built by load from the stored tag the first time it is
	 * requested, or by the no-argument constructor as an empty map when nothing was saved.
	 */
	public static GroundMemorySavedData get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(
				new SavedData.Factory<>(GroundMemorySavedData::new, GroundMemorySavedData::load, DataFixTypes.LEVEL),
				DATA_NAME
		);
	}

	/**
	 * Accepts three traffic encodings: an int traffic tag, any other numeric traffic tag rounded
	 * to the nearest int (a saved 2.5 becomes 3), and, failing both, a passages int, which reads
	 * as 0 when absent.
	 */
	public static GroundMemorySavedData load(CompoundTag tag, HolderLookup.Provider registries) {
		GroundMemorySavedData data = new GroundMemorySavedData();
		ListTag entries = tag.getList(KEY_ENTRIES, Tag.TAG_COMPOUND);
		for (Tag baseEntry : entries) {
			CompoundTag entry = (CompoundTag)baseEntry;
			long packedPos = entry.getLong(KEY_POS);
			int traffic;
			if (entry.contains(KEY_TRAFFIC, Tag.TAG_INT)) {
				traffic = entry.getInt(KEY_TRAFFIC);
			}
			else if (entry.contains(KEY_TRAFFIC)) {
				traffic = (int)Math.round(entry.getDouble(KEY_TRAFFIC));
			}
			else {
				traffic = entry.getInt(KEY_PASSAGES);
			}
			long lastVisit = entry.getLong(KEY_LAST_VISIT);
			// A missing decay time starts the decay clock at the last visit, a missing regrowth
			// time reads as -1 (nothing scheduled), and a missing lock reads as unlocked.
			long lastDecay = entry.contains(KEY_LAST_DECAY) ? entry.getLong(KEY_LAST_DECAY) : lastVisit;
			long grassRegrowthTime = entry.contains(KEY_GRASS_REGROWTH_TIME) ? entry.getLong(KEY_GRASS_REGROWTH_TIME) : -1L;
			boolean sterileLock = entry.contains(KEY_GRASS_STERILE_FLOOR_LOCK)
					&& entry.getBoolean(KEY_GRASS_STERILE_FLOOR_LOCK);
			data.trafficByPos.put(packedPos, new FootTrafficRecord(traffic, lastVisit, lastDecay, grassRegrowthTime, sterileLock));
		}
		return data;
	}

	public FootTrafficRecord get(BlockPos pos) {
		return trafficByPos.get(pos.asLong());
	}

	/**
	 * A zero or negative amount only looks the record up: it returns null for an unknown cell and
	 * neither creates an entry nor dirties. Otherwise a new cell starts at traffic 0, stamped with
	 * gameTime, and withContribution applies both caps. For example, traffic 5 plus amount 3, with
	 * degradationMaxPasses 6 and maxTrafficInclusive 10, stores 6.
	 */
	public FootTrafficRecord applyTrafficContribution(BlockPos pos, int amount, long gameTime, int maxTrafficInclusive) {
		if (amount <= 0) {
			return trafficByPos.get(pos.asLong());
		}
		long key = pos.asLong();
		FootTrafficRecord previous = trafficByPos.get(key);
		FootTrafficRecord base = previous == null
				? new FootTrafficRecord(0, gameTime, gameTime, -1L, false)
				: previous;
		FootTrafficRecord updated = base.withContribution(amount, gameTime, maxTrafficInclusive);
		trafficByPos.put(key, updated);
		setDirty();
		return updated;
	}

	/**
	 * Replaces the stored record wholesale, so the caller must carry over every field it does not
	 * mean to change.
	 */
	public FootTrafficRecord updateRecord(BlockPos pos, FootTrafficRecord record) {
		trafficByPos.put(pos.asLong(), record);
		setDirty();
		return record;
	}

	/**
	 * Marks the data dirty only when an entry was actually present.
	 */
	public void remove(BlockPos pos) {
		if (trafficByPos.remove(pos.asLong()) != null) {
			setDirty();
		}
	}

	public int size() {
		return trafficByPos.size();
	}

	/**
	 * Gives a live view over the map; a ConcurrentHashMap iterator does not throw on concurrent
	 * modification. A caller that removes entries through it must call setDirty itself for the
	 * change to be saved.
	 */
	public Iterator<Map.Entry<Long, FootTrafficRecord>> trafficEntryIterator() {
		return trafficByPos.entrySet().iterator();
	}

	/**
	 * Writes every field, including -1 regrowth times, with traffic as an int, so that load reads
	 * each record back through its int branch unchanged.
	 */
	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		ListTag entries = new ListTag();
		for (Map.Entry<Long, FootTrafficRecord> entry : trafficByPos.entrySet()) {
			CompoundTag valueTag = new CompoundTag();
			valueTag.putLong(KEY_POS, entry.getKey());
			valueTag.putInt(KEY_TRAFFIC, entry.getValue().traffic());
			valueTag.putLong(KEY_LAST_VISIT, entry.getValue().lastVisitGameTime());
			valueTag.putLong(KEY_LAST_DECAY, entry.getValue().lastTrafficDecayGameTime());
			valueTag.putLong(KEY_GRASS_REGROWTH_TIME, entry.getValue().grassRegrowthGameTime());
			valueTag.putBoolean(KEY_GRASS_STERILE_FLOOR_LOCK, entry.getValue().grassSterileFloorLocked());
			entries.add(valueTag);
		}
		tag.put(KEY_ENTRIES, entries);
		return tag;
	}
}
