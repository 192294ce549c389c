// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
	public String name;

	/**
	 * Properties ignored, unlike Minecraft.
	 */
	public Block(BlockBehaviour.Properties properties) {
	}

	Block(String name) {
		this.name = "minecraft:" + name;
	}

	public final BlockState defaultBlockState() {
		return new BlockState(this);
	}

	@Override
	public String toString() {
		return name;
	}
}
