/*
 * JUnit tests that drive the mod through the shared event bus: Main.lay places blocks along x at z
 * 0, Main.step posts a player tick with the feet at a given block, and Main.tick advances time and
 * posts level ticks. Level and player are new per test, but config values are static, so setUp
 * resets those the tests change.
 */
package com.galvotra.theworldremembers;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galvotra.theworldremembers.config.ModBalanceConfig;
import com.galvotra.theworldremembers.data.FootTrafficRecord;
import com.galvotra.theworldremembers.data.GroundMemorySavedData;
import com.galvotra.theworldremembers.init.ModBlocks;
import com.galvotra.theworldremembers.init.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TheWorldRemembersTest {
	private static final ModBalanceConfig CONFIG = ModBalanceConfig.VALUES;
	private final ServerLevel level = new ServerLevel();
	private final ServerPlayer player = new ServerPlayer(level);

	@BeforeEach
	void setUp() {
		// Builds the mod on the first call only.
		Main.load();
		CONFIG.passagePlayerApplyChance.set(1.0D);
		CONFIG.passageSpreadChance.set(0.0D);
		CONFIG.degradationMaxPasses.set(0);
		player.onGround = true;
	}

	/**
	 * Steps x 0 to cells - 1 in turn, laps times, over ground at y 64.
	 */
	private void walk(int laps, int cells) {
		for (int i = 0; i < laps * cells; i++) {
			Main.step(player, i % cells, 65);
		}
	}

	private Block block(int x) {
		return level.getBlockState(new BlockPos(x, 64, 0)).getBlock();
	}

	/**
	 * -1 means no record, unlike a record at traffic 0.
	 */
	private int traffic(int x, int y) {
		FootTrafficRecord record = GroundMemorySavedData.get(level).get(new BlockPos(x, y, 0));
		return record == null ? -1 : record.traffic();
	}

	@Test
	void startRegistersBlocksAndItems() {
		// 17 matches the mod blocks on the four ladders; 18 adds the herb seeds.
		assertEquals(List.of(17, 18), List.of(ModBlocks.BLOCKS.getEntries().size(), ModItems.ITEMS.getEntries().size()));
		ModItems.ITEMS.getEntries().forEach(item -> item.get());
	}

	@Test
	void onlyGrassLootTablesGetAHerbSeedPool() {
		for (String path : new String[] {"short_grass", "tall_grass", "dirt"}) {
			LootTable table = new LootTable();
			EVENT_BUS.post(new LootTableLoadEvent(ResourceLocation.withDefaultNamespace("blocks/" + path), table));
			assertEquals(path.endsWith("grass") ? "[LootPool[name=theworldremembers_herb_seeds_from_grass, rolls=ConstantValue[value=1.0], entries=[LootItem[item="
					+ ModItems.HERB_SEEDS.get() + ", condition=LootItemRandomChanceCondition[probability=0.125]]]]]" : "[]", table.pools().toString());
		}
	}

	@Test
	void walkingWearsEachLadderDownAndSterileGrassWaitsForItsTrafficToGo() {
		Main.lay(level, 64, Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.SAND, Blocks.RED_SAND);
		walk(24, 4);
		// 24 steps each, but traffic stops at 20 on grass and 16 elsewhere, and 20 / 4 and 16 / 4
		// are each ladder's last stage.
		assertEquals(List.of(ModBlocks.STERILE_DIRT.get(), ModBlocks.PACKED_DIRT.get(), ModBlocks.PACKED_SAND.get(), ModBlocks.PACKED_RED_SAND.get(), 20, 16),
				List.of(block(0), block(1), block(2), block(3), traffic(0, 64), traffic(3, 64)));
		// Traffic has decayed only to 10, so the lock holds.
		Main.tick(level, 60000);
		assertEquals(ModBlocks.STERILE_DIRT.get(), block(0));
		// Traffic reaches 0 at 120000 and frees the lock; one regrowth interval later grass rises
		// a stage.
		Main.tick(level, 63000);
		assertEquals(ModBlocks.WORN_DIRT.get(), block(0));
	}

	@Test
	void wearNeedsANewStepOnBareManagedGround() {
		Main.lay(level, 64, Blocks.SAND, Blocks.STONE, Blocks.SAND, Blocks.DIRT_PATH, Blocks.SAND);
		Main.lay(level, 63, Blocks.DIRT, Blocks.DIRT, Blocks.DIRT, Blocks.DIRT);
		// Two steps on one block count once.
		walk(2, 1);
		// Stone ends the downward search.
		Main.step(player, 1, 65);
		player.onGround = false;
		Main.step(player, 2, 65);
		player.onGround = true;
		// Feet in a dirt path's space; air under the feet is passed over.
		Main.step(player, 3, 64);
		// Two air blocks lie between the feet and the sand.
		Main.step(player, 4, 67);
		assertEquals(List.of(1, -1, -1, -1, 1), List.of(traffic(0, 64), traffic(1, 63), traffic(2, 64), traffic(3, 63), traffic(4, 64)));
	}

	@Test
	void configAndLogoutSteerWear() {
		Main.lay(level, 64, Blocks.SAND, Blocks.SAND, Blocks.SAND);
		CONFIG.passagePlayerApplyChance.set(0.0D);
		walk(3, 2);
		assertEquals(-1, traffic(0, 64));
		CONFIG.passagePlayerApplyChance.set(1.0D);
		CONFIG.degradationMaxPasses.set(3);
		walk(5, 2);
		assertEquals(3, traffic(1, 64));
		CONFIG.degradationMaxPasses.set(0);
		// The walk ended at x 1; the 5 expected there shows the repeat step counts after logout.
		EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.sprinting = true;
		CONFIG.passageSpreadChance.set(1.0D);
		Main.step(player, 1, 65);
		// x 1: 3 + 2 = 5; spread adds 1 to x 0 and to untouched x 2.
		assertEquals(List.of(4, 5, 1), List.of(traffic(0, 64), traffic(1, 64), traffic(2, 64)));
	}

	@Test
	void wornSandStepsBackAndReplacedBlocksAreForgotten() {
		Main.lay(level, 64, Blocks.DIRT, Blocks.SAND);
		walk(16, 2);
		Main.lay(level, 64, Blocks.STONE);
		Main.tick(level, 24020);
		// Sand decays from 16 to 12, target 3; the stone cell's record is gone.
		assertEquals(List.of(ModBlocks.COMPACTED_SAND.get(), -1), List.of(block(1), traffic(0, 64)));
		Main.tick(level, 72000);
		// At 78000 traffic 3 gives target 0 and sand returns; at 96000 traffic 0 drops the record.
		assertEquals(List.of(Blocks.SAND, -1), List.of(block(1), traffic(1, 64)));
	}

	@Test
	void groundMemoryLoadsWhatItSavedAndOlderForms() {
		GroundMemorySavedData data = new GroundMemorySavedData();
		BlockPos pos = new BlockPos(-300, -64, 299);
		FootTrafficRecord record = data.updateRecord(pos, new FootTrafficRecord(20, 100L, 200L, 2600L, true));
		CompoundTag tag = data.save(new CompoundTag(), null);
		CompoundTag rounded = new CompoundTag();
		rounded.putDouble("traffic", 6.6D);
		rounded.putLong("last_visit", 50L);
		CompoundTag passages = new CompoundTag();
		passages.putLong("pos", 1L);
		passages.putInt("passages", 9);
		// 10 is the compound type; adding sticks only because save wrote an entries list.
		tag.getList("entries", 10).addAll(List.of(rounded, passages));
		GroundMemorySavedData loaded = GroundMemorySavedData.load(tag, null);
		// 6.6 loads as traffic 7 with last_visit filling both times; an entry without pos lands at
		// BlockPos.of(0L).
		assertEquals(List.of(record, new FootTrafficRecord(7, 50L, 50L, -1L, false), new FootTrafficRecord(9, 0L, 0L, -1L, false)),
				List.of(loaded.get(pos), loaded.get(BlockPos.of(0L)), loaded.get(BlockPos.of(1L))));
	}
}
