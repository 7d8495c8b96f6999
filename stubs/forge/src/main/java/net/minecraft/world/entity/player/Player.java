// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.*;

public class Player extends LivingEntity implements ScoreHolder {
	final String name;
	final ItemStack[] inventory = new ItemStack[36];
	public Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; Arrays.fill(inventory, ItemStack.EMPTY); }
	public String getScoreboardName() { return name; }
	public Scoreboard getScoreboard() { return level().getScoreboard(); }
	public ItemStack[] getInventory() { return inventory; }
	public ItemStack getMainHandItem() { return inventory[0]; }
	/**
	 * The hand is ignored: the off hand also gives the main-hand item.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return getMainHandItem(); }
	public boolean addItem(ItemStack stack) {
		int slot = Arrays.asList(inventory).indexOf(ItemStack.EMPTY);
		if (slot >= 0) inventory[slot] = stack;
		return slot >= 0;
	}
	protected double eyeHeight() { return 1.62; }
	public String toString() { return name; }
}
