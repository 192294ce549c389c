// Stand-in.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	public final Random random = new Random();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private long gameTime;

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * No neighbour updates or block callbacks in this stub, unlike Minecraft.
	 */
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return !state.equals(blocks.put(pos, state));
	}

	public long getGameTime() {
		return gameTime;
	}

	public void tickTime() {
		gameTime++;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}
}
