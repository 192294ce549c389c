// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	public static class Properties {
		/**
		 * Copies nothing, unlike Minecraft.
		 */
		public static Properties ofFullCopy(BlockBehaviour block) {
			return new Properties();
		}

		public Properties mapColor(MapColor mapColor) {
			return this;
		}
	}
}
