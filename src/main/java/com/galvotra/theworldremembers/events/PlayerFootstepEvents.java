/*
 * Turns server-side player movement into ground traffic and drives the time-based regression. On
 * each tick of a grounded player, the handler resolves the managed ground cell under them. It
 * counts that cell only when it differs from the one last recorded for the player, then rolls
 * passagePlayerApplyChance and, on success, registers a passage spread flagged with sprinting.
 * After each server level's tick, GroundMemoryService.processRegressionTick runs.
 */
package com.galvotra.theworldremembers.events;

import com.galvotra.theworldremembers.config.ModBalanceConfig;
import com.galvotra.theworldremembers.service.GroundMemoryService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class PlayerFootstepEvents {
	/**
	 * Last counted ground cell per player UUID, so standing still or moving within one cell counts
	 * only once; the entry is dropped on logout.
	 */
	private static final Map<UUID, BlockPos> LAST_TRACKED_POSITION = new HashMap<>();

	private PlayerFootstepEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		if (!player.onGround()) {
			return;
		}

		ServerLevel level = player.serverLevel();
		BlockPos blockBelow = GroundMemoryService.resolveManagedGroundPos(
				level,
				player.blockPosition().below(),
				3
		);
		if (blockBelow == null) {
			return;
		}

		UUID playerId = player.getUUID();
		BlockPos previous = LAST_TRACKED_POSITION.get(playerId);
		if (blockBelow.equals(previous)) {
			return;
		}

		// The position is recorded before the chance roll, so a failed roll still uses up this
		// cell until the player steps onto a different one.
		LAST_TRACKED_POSITION.put(playerId, blockBelow.immutable());
		double passageChance = ModBalanceConfig.VALUES.passagePlayerApplyChance.get();
		if (passageChance <= 0.0D) {
			return;
		}
		if (level.random.nextDouble() >= passageChance) {
			return;
		}
		GroundMemoryService.registerPassageSpread(level, blockBelow, player.isSprinting());
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		LAST_TRACKED_POSITION.remove(event.getEntity().getUUID());
	}

	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		GroundMemoryService.processRegressionTick(level);
	}
}
