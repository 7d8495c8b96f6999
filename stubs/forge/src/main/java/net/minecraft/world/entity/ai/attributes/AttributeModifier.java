// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
	public String toString() { return id + " " + operation + " " + amount; }

	/**
	 * Only one of Minecraft's three operations.
	 */
	public enum Operation { ADD_MULTIPLIED_TOTAL }
}
