/*
 * Entry point that NeoForge constructs with the mod's bus and container: it binds the block and
 * item registers, registers the common balance config, and puts the footstep handlers on the
 * game-wide bus.
 */
package com.galvotra.theworldremembers;

import com.galvotra.theworldremembers.config.ModBalanceConfig;
import com.galvotra.theworldremembers.events.PlayerFootstepEvents;
import com.galvotra.theworldremembers.init.ModBlocks;
import com.galvotra.theworldremembers.init.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod("theworldremembers")
public final class TheWorldRemembers {
	public TheWorldRemembers(IEventBus modEventBus, ModContainer modContainer) {
		// ModBlocks first: its static initialiser also queues the block items.
		ModBlocks.register(modEventBus);
		ModItems.register(modEventBus);
		// GroundMemoryService reads ModBalanceConfig on every passage and regression tick.
		modContainer.registerConfig(ModConfig.Type.COMMON, ModBalanceConfig.SPEC);
		// It has no @EventBusSubscriber.
		NeoForge.EVENT_BUS.register(PlayerFootstepEvents.class);
	}
}
