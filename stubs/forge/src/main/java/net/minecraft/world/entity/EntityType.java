// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/**
 * Health, size, attack damage and hostility are fields here; Minecraft keeps health and damage in
 * attributes.
 */
public record EntityType<T extends Entity>(String name, BiFunction<EntityType<T>, Level, T> factory, float health, double width, double height, float attackDamage, boolean hostile) {
	public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 20, 0.6, 1.95, 3, true);
	public static final EntityType<Skeleton> SKELETON = new EntityType<>("skeleton", Skeleton::new, 20, 0.6, 1.99, 2, true);
	public static final EntityType<Spider> SPIDER = new EntityType<>("spider", Spider::new, 16, 1.4, 0.9, 2, true);
	public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new, 20, 0.6, 1.7, 0, true);
	public static final EntityType<Mob> PIG = new EntityType<>("pig", Mob::new, 10, 0.9, 0.9, 0, false);
	public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 20, 0.6, 1.8, 1, false);
	public static final EntityType<Arrow> ARROW = new EntityType<>("arrow", null, 0, 0.5, 0.5, 0, false);
	public T create(Level level) { return factory.apply(this, level); }
	public String toString() { return name; }
}
