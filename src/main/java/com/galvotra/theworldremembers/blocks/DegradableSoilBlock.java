/*
 * A plain block that carries the vanilla block it replaces; when a dirt or sand cell regresses to
 * stage 0, GroundMemoryService places that vanilla block.
 */
package com.galvotra.theworldremembers.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DegradableSoilBlock extends Block {
	private final Block vanillaBlock;

	public DegradableSoilBlock(BlockBehaviour.Properties properties, Block vanillaBlock) {
		super(properties);
		this.vanillaBlock = vanillaBlock;
	}

	public Block getVanillaBlock() {
		return vanillaBlock;
	}
}
