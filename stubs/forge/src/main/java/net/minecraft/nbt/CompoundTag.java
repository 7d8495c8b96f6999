// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
	final Map<String, Object> values = new LinkedHashMap<>();
	/**
	 * Only Integer values are read; Minecraft converts any numeric tag.
	 */
	public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }
	public void putInt(String key, int value) { values.put(key, value); }
	public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
	public void putBoolean(String key, boolean value) { values.put(key, value); }
	public String toString() { return values.toString(); }
}
