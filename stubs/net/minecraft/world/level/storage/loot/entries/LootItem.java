// Stand-in.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public record LootItem(ItemLike item, LootItemRandomChanceCondition condition) {
	public static LootItem lootTableItem(ItemLike item) {
		return new LootItem(item, null);
	}

	/**
	 * Replaces any earlier condition, unlike Minecraft's builder, which adds to a list.
	 */
	public LootItem when(LootItemRandomChanceCondition condition) {
		return new LootItem(item, condition);
	}
}
