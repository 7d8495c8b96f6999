// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Hostile mobs here retarget each tick to the nearest living ServerPlayer in follow range, where
 * Minecraft uses AI goals; attributes are keyed by strings.
 */
public class Mob extends LivingEntity {
	final Map<String, AttributeInstance> attributes = new LinkedHashMap<>();
	LivingEntity target;
	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(Attributes.MOVEMENT_SPEED, 0.25));
		attributes.put(Attributes.FOLLOW_RANGE, new AttributeInstance(Attributes.FOLLOW_RANGE, 16));
	}
	public AttributeInstance getAttribute(String attribute) { return attributes.get(attribute); }
	public Collection<AttributeInstance> getAttributes() { return attributes.values(); }
	public LivingEntity getTarget() { return target; }
	public void setTarget(LivingEntity target) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
		if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
	}
	public void tick() {
		super.tick();
		if (!getType().hostile() || !isAlive()) return;
		double range = getAttribute(Attributes.FOLLOW_RANGE).getValue();
		level().getEntitiesOfClass(ServerPlayer.class, getBoundingBox().inflate(range), p -> p.isAlive() && distanceToSqr(p) <= range * range)
				.stream().min(Comparator.comparingDouble(this::distanceToSqr)).filter(p -> p != target).ifPresent(this::setTarget);
	}
}
