// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
	public boolean is(Block block) {
		return getBlock == block;
	}

	public boolean isAir() {
		// Only AIR counts here, unlike Minecraft, where cave air and void air are air too.
		return getBlock == Blocks.AIR;
	}
}
