// Stand-in for Minecraft's EntityAttributeInstance (class_1324): modifiers kept by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    final Map<Object, class_1322> modifiers = new LinkedHashMap<>();
    public void method_6200(class_2960 id) { modifiers.remove(id); }
    public void method_6200(UUID id) { modifiers.remove(id); }
    /**
     * A duplicate id replaces the old modifier here; Minecraft throws IllegalArgumentException
     * instead.
     */
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.id, modifier); }
}
