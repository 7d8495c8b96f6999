// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): the attack damage it adds.
package net.minecraft;

public record class_9285(double attackDamage) {}
