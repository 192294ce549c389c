/*
 * Item register holding the herb seeds and one BlockItem per block passed to registerBlockItem;
 * register binds all queued entries to the mod event bus.
 */
package com.galvotra.theworldremembers.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.createItems("theworldremembers");
	public static final DeferredHolder<Item, Item> HERB_SEEDS = ITEMS.register("herb_seeds", () -> new Item(new Item.Properties()));

	private ModItems() {
	}

	public static void registerBlockItem(String name, DeferredBlock<?> block) {
		// block.get() sits inside the supplier, so the block is resolved only when the item itself
		// is created.
		ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}

	public static void register(IEventBus modEventBus) {
		ITEMS.register(modEventBus);
	}
}
