// Stand-in.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public record LootTable(List<LootPool> pools) {
	public LootTable() {
		this(new ArrayList<>());
	}

	/**
	 * No frozen or duplicate-name check here, unlike NeoForge, which throws.
	 */
	public void addPool(LootPool pool) {
		pools.add(pool);
	}
}
