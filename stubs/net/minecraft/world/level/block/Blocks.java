// Stand-in.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block AIR = new Block("air");
	public static final Block STONE = new Block("stone");
	public static final Block GRASS_BLOCK = new Block("grass_block");
	public static final Block DIRT = new Block("dirt");
	public static final Block DIRT_PATH = new Block("dirt_path");
	public static final Block SAND = new Block("sand");
	public static final Block RED_SAND = new Block("red_sand");

	private Blocks() {
	}
}
