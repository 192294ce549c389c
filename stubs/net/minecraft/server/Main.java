// Stand-in for the host's loader and server loop, shared with the tests.
package net.minecraft.server;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

import com.galvotra.theworldremembers.TheWorldRemembers;
import com.galvotra.theworldremembers.events.HerbSeedLootEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class Main {
	private static boolean loaded;

	private Main() {
	}

	public static void load() {
		if (!loaded) {
			loaded = true;
			new TheWorldRemembers(BusBuilder.builder().build(), new ModContainer());
			// As for each @EventBusSubscriber.
			EVENT_BUS.register(HerbSeedLootEvents.class);
		}
	}

	public static void lay(ServerLevel level, int y, Block... row) {
		for (int x = 0; x < row.length; x++) {
			level.setBlockAndUpdate(new BlockPos(x, y, 0), row[x].defaultBlockState());
		}
	}

	public static void step(ServerPlayer player, int x, int feetY) {
		player.blockPosition = new BlockPos(x, feetY, 0);
		EVENT_BUS.post(new PlayerTickEvent.Post(player));
	}

	public static void tick(ServerLevel level, int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tickTime();
			EVENT_BUS.post(new LevelTickEvent.Post(level));
		}
	}

	/**
	 * Unlike the game's server Main, this runs a demo: args[0] laps over eight laid cells, turning
	 * and sprinting on alternate laps, then args[1] rest ticks, printing the row after each.
	 */
	public static void main(String[] args) {
		load();
		LootTable table = new LootTable();
		EVENT_BUS.post(new LootTableLoadEvent(ResourceLocation.withDefaultNamespace("blocks/short_grass"), table));
		System.out.println("short grass loot pools: " + table.pools());
		ServerLevel level = new ServerLevel();
		lay(level, 64, Blocks.GRASS_BLOCK, Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.DIRT, Blocks.SAND, Blocks.SAND, Blocks.RED_SAND, Blocks.RED_SAND);
		ServerPlayer player = new ServerPlayer(level);
		player.onGround = true;
		for (int lap = 0; lap < Integer.parseInt(args[0]); lap++) {
			player.sprinting = lap % 2 == 1;
			for (int x = 0; x < 8; x++) {
				step(player, lap % 2 == 0 ? x : 7 - x, 65);
				tick(level, 1);
			}
		}
		print(level, "after the walk:");
		tick(level, Integer.parseInt(args[1]));
		print(level, "after the rest:");
		EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
	}

	private static void print(ServerLevel level, String line) {
		for (int x = 0; x < 8; x++) {
			line += " " + level.getBlockState(new BlockPos(x, 64, 0)).getBlock();
		}
		System.out.println(line);
	}
}
