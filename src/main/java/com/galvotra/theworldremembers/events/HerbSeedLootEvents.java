/*
 * Adds a herb seed drop to vanilla short grass and tall grass by appending one extra pool to each
 * of those two loot tables when they load. The pool rolls once and yields a herb seed only when
 * its 0.125 random-chance condition passes, so about one break in eight. It does this
 * independently of whatever the table's existing pools drop.
 */
package com.galvotra.theworldremembers.events;

import com.galvotra.theworldremembers.init.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

@EventBusSubscriber(modid = "theworldremembers")
public final class HerbSeedLootEvents {
	private static final ResourceLocation SHORT_GRASS_LOOT = ResourceLocation.withDefaultNamespace("blocks/short_grass");
	private static final ResourceLocation TALL_GRASS_LOOT = ResourceLocation.withDefaultNamespace("blocks/tall_grass");
	private static final float HERB_SEED_CHANCE = 0.125F;

	private HerbSeedLootEvents() {
	}

	@SubscribeEvent
	public static void onLootTableLoad(LootTableLoadEvent event) {
		ResourceLocation name = event.getName();
		// Every other loot table is left untouched.
		if (!SHORT_GRASS_LOOT.equals(name) && !TALL_GRASS_LOOT.equals(name)) {
			return;
		}

		LootPool herbSeedPool = LootPool.lootPool()
				.setRolls(ConstantValue.exactly(1.0F))
				.add(LootItem.lootTableItem(ModItems.HERB_SEEDS.get())
						.when(LootItemRandomChanceCondition.randomChance(HERB_SEED_CHANCE)))
				.name("theworldremembers_herb_seeds_from_grass")
				.build();

		// The pool is added alongside the table's existing pools rather than replacing any of
		// them.
		event.getTable().addPool(herbSeedPool);
	}
}
