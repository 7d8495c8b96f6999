// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

/**
 * Holds only the item, with no count or components.
 */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    public class_1799(class_1792 item) { this.item = item; }
    public class_1792 method_7909() { return item; }
    public boolean isEmpty() { return item == null; }
    @Override public String toString() { return isEmpty() ? "empty" : String.valueOf(class_7923.field_41178.getId(item)); }
}
