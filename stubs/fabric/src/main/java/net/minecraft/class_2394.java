// Stand-in for Minecraft's ParticleEffect (class_2394); particles are not drawn.
package net.minecraft;

public record class_2394(String id) {}
