// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.ForgeLauncher;

public class AttributeInstance {
	final String attribute;
	final double base;
	final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
	public AttributeInstance(String attribute, double base) { this.attribute = attribute; this.base = base; }
	public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
	public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
	/**
	 * Each modifier multiplies by 1 + amount whatever its operation; Minecraft applies additive
	 * operations first.
	 */
	public double getValue() { return modifiers.values().stream().mapToDouble(m -> 1 + m.amount()).reduce(base, (a, b) -> a * b); }
	public String toString() { return attribute + " " + ForgeLauncher.num(getValue()) + (modifiers.isEmpty() ? "" : " " + modifiers.values()); }
}
