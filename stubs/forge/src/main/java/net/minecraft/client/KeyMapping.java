// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
	final int key;
	int clickCount;
	public KeyMapping(String name, int key, String category) { this.key = key; }
	public int getKey() { return key; }
	/**
	 * Counts a press on this mapping; Minecraft's click is static and takes a key.
	 */
	public void click() { clickCount++; }
	public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
}
