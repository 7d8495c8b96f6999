// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	final Item item;
	/**
	 * Keeps no count, unlike Minecraft's.
	 */
	public ItemStack(Item item) { this.item = item; }
	public Item getItem() { return item; }
	public boolean isEmpty() { return item == null; }
	public String toString() { return isEmpty() ? "empty" : item.toString(); }
}
