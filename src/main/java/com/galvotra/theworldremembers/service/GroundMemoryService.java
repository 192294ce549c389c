/*
 * Turns footsteps into block wear and lets untrodden ground recover. Each managed block sits on
 * one ladder ordered healthy to worn, with a traffic record per position in GroundMemorySavedData.
 * Passages raise traffic and only wear blocks down; processRegressionTick decays traffic, moves
 * blocks back up and drops records that healed or left every ladder.
 */
package com.galvotra.theworldremembers.service;

import static com.galvotra.theworldremembers.init.ModBlocks.*;

import com.galvotra.theworldremembers.blocks.DegradableSoilBlock;
import com.galvotra.theworldremembers.config.ModBalanceConfig;
import com.galvotra.theworldremembers.data.FootTrafficRecord;
import com.galvotra.theworldremembers.data.GroundMemorySavedData;
import com.galvotra.theworldremembers.init.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class GroundMemoryService {
	// Healthiest first, grass first. Built on first use, in a tick.
	private static final List<List<Block>> LADDERS = List.of(
			List.of(Blocks.GRASS_BLOCK, LIGHTLY_TRAMPLED_GRASS.get(), TRAMPLED_GRASS.get(), WORN_GRASS.get(), WORN_DIRT.get(), STERILE_DIRT.get()),
			List.of(Blocks.DIRT, LIGHTLY_COMPACTED_DIRT.get(), COMPACTED_DIRT.get(), HEAVILY_COMPACTED_DIRT.get(), PACKED_DIRT.get()),
			List.of(Blocks.SAND, LIGHTLY_TRAMPLED_SAND.get(), TRAMPLED_SAND.get(), COMPACTED_SAND.get(), PACKED_SAND.get()),
			List.of(Blocks.RED_SAND, LIGHTLY_TRAMPLED_RED_SAND.get(), TRAMPLED_RED_SAND.get(), COMPACTED_RED_SAND.get(), PACKED_RED_SAND.get()));
	/**
	 * Read per call, not cached, so config changes apply from the next passage or tick.
	 */
	private static final ModBalanceConfig CONFIG = ModBalanceConfig.VALUES;

	private GroundMemoryService() {
	}

	/**
	 * Walks down through air, checking at most searchDepth positions, to the first ladder block;
	 * null if a non-air block off every ladder comes first, the depth runs out, or
	 * isFootPathSurface holds for the block above pos.
	 */
	public static BlockPos resolveManagedGroundPos(ServerLevel level, BlockPos pos, int searchDepth) {
		// A player on a dirt path stands in its space.
		if (ModBlocks.isFootPathSurface(level.getBlockState(pos.above()))) {
			return null;
		}
		for (int i = 0; i < searchDepth; i++, pos = pos.below()) {
			if (ladderOf(level.getBlockState(pos).getBlock()) != null) {
				return pos;
			}
			if (!level.getBlockState(pos).isAir()) {
				return null;
			}
		}
		return null;
	}

	/**
	 * pos must hold a ladder block, as applyPassage does not handle one on no ladder; neighbours
	 * are looked up from the same height down to two blocks lower.
	 */
	public static void registerPassageSpread(ServerLevel level, BlockPos pos, boolean sprinting) {
		applyPassage(level, pos, sprinting ? CONFIG.passageSprintAmount.get() : 1);
		for (BlockPos side : List.of(pos.offset(1, 0, 0), pos.offset(-1, 0, 0), pos.offset(0, 0, 1), pos.offset(0, 0, -1))) {
			BlockPos neighbour = resolveManagedGroundPos(level, side, 3);
			if (neighbour != null && level.random.nextDouble() < CONFIG.passageSpreadChance.get()) {
				applyPassage(level, neighbour, 1);
			}
		}
	}

	private static void applyPassage(ServerLevel level, BlockPos pos, int amount) {
		Block block = level.getBlockState(pos).getBlock();
		var ladder = ladderOf(block);
		int last = ladder.size() - 1;
		GroundMemorySavedData data = GroundMemorySavedData.get(level);
		// The last argument, passes per stage times the last index, is where traffic stops in the
		// tests: 20 for grass, 16 for the other ladders by default.
		FootTrafficRecord record = data.applyTrafficContribution(pos, amount, level.getGameTime(), CONFIG.degradationPassesPerStage.get() * last);
		int target = targetStage(record, ladder);
		// Wear only goes down: traffic 9 on sand gives target 2, so LIGHTLY_TRAMPLED_SAND becomes
		// TRAMPLED_SAND.
		if (target > ladder.indexOf(block)) {
			level.setBlockAndUpdate(pos, ladder.get(target).defaultBlockState());
		}
		// Holds grass at its last stage until regression sees traffic 0.
		if (ladder == LADDERS.get(0) && target == last && !record.grassSterileFloorLocked()) {
			data.updateRecord(pos, record.withGrassSterileFloorLocked(true));
		}
	}

	/**
	 * Called per level tick but does its work only every 20th tick, over every stored record.
	 */
	public static void processRegressionTick(ServerLevel level) {
		long gameTime = level.getGameTime();
		if (gameTime % 20 != 0) {
			return;
		}
		int decayInterval = CONFIG.regressionDecayIntervalTicks.get();
		GroundMemorySavedData data = GroundMemorySavedData.get(level);
		for (var entries = data.trafficEntryIterator(); entries.hasNext(); ) {
			var entry = entries.next();
			BlockPos pos = BlockPos.of(entry.getKey());
			Block block = level.getBlockState(pos).getBlock();
			var ladder = ladderOf(block);
			FootTrafficRecord record = entry.getValue();
			// One less for each full interval since the last decay or visit.
			long decaySteps = Math.min((gameTime - record.lastTrafficDecayGameTime()) / decayInterval, record.traffic());
			// Example: interval 6000, last decay 0, now 13000, traffic 5: two steps leave traffic
			// 3 and decay time 12000, keeping 1000 ticks of credit.
			if (decaySteps > 0) {
				record = record.withDecayState(record.traffic() - (int)decaySteps, record.lastTrafficDecayGameTime() + decaySteps * decayInterval);
			}
			if (record.traffic() == 0) {
				record = record.withGrassSterileFloorLocked(false);
			}
			// A block on no ladder, such as stone, has its record removed below.
			int stage = ladder == null ? 0 : ladder.indexOf(block);
			int target = ladder == null ? 0 : targetStage(record, ladder);
			boolean grass = ladder == LADDERS.get(0);
			// Sand and dirt step straight back; grass regrows one stage per interval.
			if (stage > target && !(grass && record.grassSterileFloorLocked())) {
				// Grass first only schedules regrowth; a later pass at or past that time lowers it
				// one stage and clears the schedule, so each stage waits a full interval.
				if (grass && record.grassRegrowthGameTime() < 0) {
					record = record.withGrassRegrowthScheduled(gameTime + CONFIG.grassRegrowthIntervalTicks.get());
				}
				else if (!grass || gameTime >= record.grassRegrowthGameTime()) {
					stage = grass ? stage - 1 : target;
					// Soil back at stage 0 becomes the current block's vanilla block.
					level.setBlockAndUpdate(pos, (grass || stage > 0 ? ladder.get(stage) : ((DegradableSoilBlock)block).getVanillaBlock()).defaultBlockState());
					record = record.clearGrassRegrowthSchedule();
				}
			}
			// setDirty covers this removal; other records are rewritten only when changed.
			if (ladder == null || stage == 0 && record.traffic() == 0) {
				entries.remove();
				data.setDirty();
			}
			else if (!record.equals(entry.getValue())) {
				data.updateRecord(pos, record);
			}
		}
	}

	private static int targetStage(FootTrafficRecord record, List<Block> ladder) {
		return Math.min(record.traffic() / CONFIG.degradationPassesPerStage.get(), ladder.size() - 1);
	}

	private static List<Block> ladderOf(Block block) {
		return LADDERS.stream().filter(ladder -> ladder.contains(block)).findFirst().orElse(null);
	}
}
