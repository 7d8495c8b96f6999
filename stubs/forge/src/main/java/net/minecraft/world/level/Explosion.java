// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
	final Entity source;
	public Explosion(Entity source) { this.source = source; }
	public Entity getDirectSourceEntity() { return source; }
}
