// Stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.core.BlockPos;

public abstract class Player {
	private final UUID uuid = UUID.randomUUID();
	public BlockPos blockPosition;
	public boolean onGround;
	public boolean sprinting;

	public UUID getUUID() {
		return uuid;
	}

	public BlockPos blockPosition() {
		return blockPosition;
	}

	public boolean onGround() {
		return onGround;
	}

	public boolean isSprinting() {
		return sprinting;
	}
}
