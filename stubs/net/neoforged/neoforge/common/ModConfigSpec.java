// Stand-in.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
	public boolean loaded;

	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();

		public Builder comment(String comment) {
			return this;
		}

		/**
		 * Path and range ignored here; NeoForge checks loaded values against the range.
		 */
		public <T> ConfigValue<T> defineInRange(String path, T defaultValue, T min, T max) {
			return new ConfigValue<>(spec, defaultValue);
		}

		public ModConfigSpec build() {
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final ModConfigSpec spec;
		private T value;

		ConfigValue(ModConfigSpec spec, T value) {
			this.spec = spec;
			this.value = value;
		}

		public T get() {
			if (!spec.loaded) {
				throw new IllegalStateException("Config is not loaded");
			}
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}
}
