// Stand-in.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> implements Tag {
	public boolean contains(String key) {
		return containsKey(key);
	}

	public boolean contains(String key, int type) {
		Object value = get(key);
		return type == (value instanceof CompoundTag ? TAG_COMPOUND : value instanceof ListTag ? TAG_LIST : value instanceof Byte ? TAG_BYTE
				: value instanceof Integer ? TAG_INT : value instanceof Long ? TAG_LONG : value instanceof Double ? TAG_DOUBLE : 0);
	}

	private Number number(String key) {
		return get(key) instanceof Number number ? number : 0;
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public boolean getBoolean(String key) {
		return number(key).byteValue() != 0;
	}

	/**
	 * elementType is ignored in this stub; Minecraft also returns a new empty list when the stored
	 * list holds another type.
	 */
	public ListTag getList(String key, int elementType) {
		return get(key) instanceof ListTag list ? list : new ListTag();
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putLong(String key, long value) {
		put(key, value);
	}

	public void putDouble(String key, double value) {
		put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		put(key, (byte)(value ? 1 : 0));
	}

	public void put(String key, Tag value) {
		super.put(key, value);
	}
}
