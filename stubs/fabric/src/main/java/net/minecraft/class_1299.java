// Stand-in for Minecraft's EntityType (class_1299).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final Map<String, class_1299<? extends class_1308>> MOBS = new LinkedHashMap<>();
    public static final class_1299<class_1642> ZOMBIE = mob("zombie", class_1642::new, 0.6f, 1.95f, 20, true);
    public static final class_1299<class_1613> SKELETON = mob("skeleton", class_1613::new, 0.6f, 1.99f, 20, true);
    public static final class_1299<class_1628> SPIDER = mob("spider", class_1628::new, 1.4f, 0.9f, 16, true);
    public static final class_1299<class_1548> CREEPER = mob("creeper", class_1548::new, 0.6f, 1.7f, 20, true);
    public static final class_1299<class_1308> PIG = mob("pig", class_1308::new, 0.9f, 0.9f, 10, false);
    public static final class_1299<class_1667> ARROW = new class_1299<>("arrow", null, 0.5f, 0.5f, 0.13f, 0, false);
    public static final class_1299<class_3222> PLAYER = new class_1299<>("player", null, 0.6f, 1.8f, 1.62f, 20, false);
    public final String name;
    public final float width, height, eyeHeight, maxHealth;
    public final boolean hostile;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private class_1299(String name, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height, float eyeHeight, float maxHealth, boolean hostile) {
        this.name = name; this.factory = factory; this.width = width; this.height = height; this.eyeHeight = eyeHeight; this.maxHealth = maxHealth; this.hostile = hostile;
    }
    private static <T extends class_1308> class_1299<T> mob(String name, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height, float health, boolean hostile) {
        class_1299<T> type = new class_1299<>(name, factory, width, height, height * 0.85f, health, hostile);
        MOBS.put(name, type);
        return type;
    }
    /**
     * For the arrow and player types the factory is null, so this throws a NullPointerException,
     * whereas Minecraft builds an arrow and gives null for a player.
     */
    public T method_5883(class_1937 world) { return factory.apply(this, world); }
}
