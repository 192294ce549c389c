// Stand-in.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public record LootPool(String name, ConstantValue rolls, List<LootItem> entries) {
	public static LootPool lootPool() {
		return new LootPool(null, null, new ArrayList<>());
	}

	/**
	 * Returns a new pool that shares the entries list, so the result must be kept; Minecraft's
	 * builder changes itself.
	 */
	public LootPool setRolls(ConstantValue rolls) {
		return new LootPool(name, rolls, entries);
	}

	public LootPool add(LootItem entry) {
		entries.add(entry);
		return this;
	}

	public LootPool name(String name) {
		return new LootPool(name, rolls, entries);
	}

	public LootPool build() {
		return this;
	}
}
