// Stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.world.level.block.Block;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final DeferredRegister<R> register;
	private final String id;
	private final Supplier<? extends T> factory;
	private T value;

	DeferredHolder(DeferredRegister<R> register, String name, Supplier<? extends T> factory) {
		this.register = register;
		this.id = register.namespace + ":" + name;
		this.factory = factory;
		register.entries.add(this);
	}

	@Override
	public T get() {
		if (!register.registered) {
			throw new NullPointerException("Unbound: " + id);
		}
		// Built on first get here; NeoForge builds entries as registries fire.
		if (value == null) {
			value = factory.get();
			if (value instanceof Block block) {
				block.name = id;
			}
		}
		return value;
	}
}
