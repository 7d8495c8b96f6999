// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final String MOVEMENT_SPEED = "movement_speed", FOLLOW_RANGE = "follow_range";
}
