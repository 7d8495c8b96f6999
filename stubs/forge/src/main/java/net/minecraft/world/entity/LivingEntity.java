// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.loading.ForgeLauncher;

public class LivingEntity extends Entity {
	final Map<String, MobEffectInstance> effects = new LinkedHashMap<>();
	float health;
	public LivingEntity(EntityType<?> type, Level level) { super(type, level); health = type.health(); }
	public float getHealth() { return health; }
	public boolean isAlive() { return super.isAlive() && health > 0; }
	public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
	public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
	public boolean hurt(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (!isAlive() || MinecraftForge.EVENT_BUS.post(event)) return false;
		// Health drops by the event's amount directly, with no armor, absorption or
		// invulnerability frames as in Minecraft.
		health = Math.max(0, health - event.getAmount());
		ForgeLauncher.print("[damage] " + this + " took " + ForgeLauncher.num(event.getAmount()) + " (health " + ForgeLauncher.num(health) + ")");
		if (health > 0) return true;
		ForgeLauncher.print("[death] " + this + " died");
		MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
		if (!(this instanceof Player)) discard();
		return true;
	}
	public boolean hasLineOfSight(Entity other) {
		Vec3 from = getEyePosition(), step = other.getEyePosition().subtract(from);
		int samples = (int) Math.ceil(step.length() * 4);
		// Samples four points per block along the eye line instead of Minecraft's raycast; any
		// non-air block blocks sight.
		for (int i = 1; i < samples; i++) if (!level().getBlockState(BlockPos.containing(from.add(step.scale(i / (double) samples)))).isAir()) return false;
		return other.level() == level();
	}
	public void tick() {
		super.tick();
		effects.values().removeIf(MobEffectInstance::tickDown);
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
	}
}
