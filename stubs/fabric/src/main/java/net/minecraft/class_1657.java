// Stand-in for Minecraft's PlayerEntity (class_1657): 36 inventory slots, the first one in the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1657 extends class_1309 {
    final String playerName;
    public final class_1799[] inventory = new class_1799[36];
    public class_1657(class_1937 world, String name) { super(class_1299.PLAYER, world); playerName = name; Arrays.fill(inventory, class_1799.EMPTY); }
    public class_269 method_7327() { return world.server.scoreboard; }
    public void method_7353(class_2561 text, boolean actionBar) { System.out.println((actionBar ? "[action bar] " : "[chat] ") + text.getString()); }
    public boolean method_7270(class_1799 stack) {
        for (int i = 0; i < inventory.length; i++) if (inventory[i].isEmpty()) { inventory[i] = stack; return true; }
        return false;
    }
    /**
     * Always slot 0, whereas Minecraft gives the selected hotbar slot for the main hand.
     */
    @Override public class_1799 method_5998(class_1268 hand) { return inventory[0]; }
    @Override public String name() { return playerName; }
    @Override public String describe() {
        return super.describe() + ", main hand " + inventory[0] + ", inventory " + Arrays.stream(inventory).filter(s -> !s.isEmpty()).toList();
    }
}
