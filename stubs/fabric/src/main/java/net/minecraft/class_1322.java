// Stand-in for Minecraft's EntityAttributeModifier (class_1322); the id is an Identifier (1.21) or a UUID (1.20.1).
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    final Object id;
    final double value;
    final class_1323 operation;
    public class_1322(class_2960 id, double value, class_1323 operation) { this.id = id; this.value = value; this.operation = operation; }
    public class_1322(UUID id, String name, double value, class_1323 operation) { this.id = id; this.value = value; this.operation = operation; }
    @Override public String toString() { return id + " " + value; }
    public enum class_1323 { field_6330 }
}
