/*
 * Registers the mod's worn-ground blocks under the theworldremembers namespace: four sand
 * variants, four red sand variants and nine grass/dirt variants. Each is a DegradableSoilBlock
 * paired with the vanilla block it derives from, copying all of that block's properties and
 * changing only the map color. registerBlock also registers a matching block item through
 * ModItems. The entries reach the game only after register(modEventBus) attaches the deferred
 * register to the mod event bus.
 */
package com.galvotra.theworldremembers.init;

import com.galvotra.theworldremembers.blocks.DegradableSoilBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
	/**
	 * Must stay declared above the block fields: static initializers run in source order, and
	 * every registerBlock call below reads BLOCKS.
	 */
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("theworldremembers");

	/**
	 * Each supplier runs when the registry fires rather than at class load, so the block instance
	 * and its copied properties are built at that point.
	 */
	public static final DeferredBlock<DegradableSoilBlock> LIGHTLY_TRAMPLED_SAND = registerBlock(
			"lightly_trampled_sand",
			() -> new DegradableSoilBlock(sandLikeProps(MapColor.SAND), Blocks.SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> TRAMPLED_SAND = registerBlock(
			"trampled_sand",
			() -> new DegradableSoilBlock(sandLikeProps(MapColor.COLOR_YELLOW), Blocks.SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> COMPACTED_SAND = registerBlock(
			"compacted_sand",
			() -> new DegradableSoilBlock(sandLikeProps(MapColor.COLOR_BROWN), Blocks.SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> PACKED_SAND = registerBlock(
			"packed_sand",
			() -> new DegradableSoilBlock(sandLikeProps(MapColor.TERRACOTTA_BROWN), Blocks.SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> LIGHTLY_TRAMPLED_RED_SAND = registerBlock(
			"lightly_trampled_red_sand",
			() -> new DegradableSoilBlock(redSandLikeProps(MapColor.COLOR_ORANGE), Blocks.RED_SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> TRAMPLED_RED_SAND = registerBlock(
			"trampled_red_sand",
			() -> new DegradableSoilBlock(redSandLikeProps(MapColor.TERRACOTTA_ORANGE), Blocks.RED_SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> COMPACTED_RED_SAND = registerBlock(
			"compacted_red_sand",
			() -> new DegradableSoilBlock(redSandLikeProps(MapColor.TERRACOTTA_RED), Blocks.RED_SAND)
	);
	public static final DeferredBlock<DegradableSoilBlock> PACKED_RED_SAND = registerBlock(
			"packed_red_sand",
			() -> new DegradableSoilBlock(redSandLikeProps(MapColor.COLOR_RED), Blocks.RED_SAND)
	);

	/**
	 * All nine of these use Blocks.DIRT as their base and dirt properties. Several share a map
	 * color (PODZOL twice, TERRACOTTA_BROWN twice here), so map color alone does not tell them
	 * apart.
	 */
	public static final DeferredBlock<DegradableSoilBlock> LIGHTLY_TRAMPLED_GRASS = registerBlock(
			"lightly_trampled_grass",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.DIRT), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> TRAMPLED_GRASS = registerBlock(
			"trampled_grass",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.PODZOL), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> WORN_GRASS = registerBlock(
			"worn_grass",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.TERRACOTTA_BROWN), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> WORN_DIRT = registerBlock(
			"worn_dirt",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.PODZOL), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> STERILE_DIRT = registerBlock(
			"sterile_dirt",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.COLOR_BROWN), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> LIGHTLY_COMPACTED_DIRT = registerBlock(
			"lightly_compacted_dirt",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.TERRACOTTA_BROWN), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> COMPACTED_DIRT = registerBlock(
			"compacted_dirt",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.TERRACOTTA_GRAY), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> HEAVILY_COMPACTED_DIRT = registerBlock(
			"heavily_compacted_dirt",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.STONE), Blocks.DIRT)
	);
	public static final DeferredBlock<DegradableSoilBlock> PACKED_DIRT = registerBlock(
			"packed_dirt",
			() -> new DegradableSoilBlock(dirtLikeProps(MapColor.TERRACOTTA_BLACK), Blocks.DIRT)
	);
	private ModBlocks() {
	}

	/**
	 * ofFullCopy takes sound, strength and the other behaviour settings from the vanilla block, so
	 * these blocks act like plain sand except for their map color.
	 */
	private static BlockBehaviour.Properties sandLikeProps(MapColor mapColor) {
		return BlockBehaviour.Properties.ofFullCopy(Blocks.SAND).mapColor(mapColor);
	}

	private static BlockBehaviour.Properties redSandLikeProps(MapColor mapColor) {
		return BlockBehaviour.Properties.ofFullCopy(Blocks.RED_SAND).mapColor(mapColor);
	}

	private static BlockBehaviour.Properties dirtLikeProps(MapColor mapColor) {
		return BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).mapColor(mapColor);
	}

	/**
	 * Whether the state is an established foot path (a dirt path).
	 */
	public static boolean isFootPathSurface(BlockState state) {
		return state.is(Blocks.DIRT_PATH);
	}

	/**
	 * Must be given the mod event bus, or none of the deferred blocks or their items are ever
	 * created.
	 */
	public static void register(IEventBus modEventBus) {
		BLOCKS.register(modEventBus);
	}

	/**
	 * Registers a block item under the same name, so each block gets an item with an identical id.
	 * Because this runs during the static initialization of ModBlocks, ModItems is initialized at
	 * that point as well.
	 */
	public static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> blockSupplier) {
		DeferredBlock<T> block = BLOCKS.register(name, blockSupplier);
		ModItems.registerBlockItem(name, block);
		return block;
	}
}
