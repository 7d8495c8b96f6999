/*
 * Registers the Sword of Insaner and a set of Forge event handlers built around the RP stored by
 * RankData. Mining ores and killing mobs add RP, and dying takes away a full rank. Reaching INSANE
 * unlocks the End. Mob behaviour scales with the rank of the player involved, with thresholds at
 * COPPER_I, PLATINUM_I and SUPER_DIAMOND_I. The handlers run independently and share only the
 * creeper-blast set and the persistent-data tags on mobs. The sword adds crit explosions and a
 * right-click laser that runs on the server.
 */
package com.beldator.rank_progression_137ab8da;

import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(RankProgressionMod.MOD_ID)
public class RankProgressionMod {
    public static final String MOD_ID = "rank_progression_137ab8da";
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    /**
     * RankData.add calls get on this entry, so the deferred register must be attached to the mod
     * bus in the constructor before any RP can be granted.
     */
    public static final RegistryObject<Item> SWORD_OF_INSANER = ITEMS.register("sword_of_insaner", SwordOfInsanerItem::new);

    private static final UUID MOB_SPEED_ID = UUID.fromString("38c604a1-07d8-42ed-9db8-d2739028f2aa");
    private static final UUID MOB_RANGE_ID = UUID.fromString("2857bea9-6933-49a6-a68f-9db5e0b9569f");
    // Creepers whose blast is currently being replaced, so the replacement explosion is not intercepted again
    private static final Set<UUID> EXPANDED_CREEPER_BLASTS = ConcurrentHashMap.newKeySet();

    public RankProgressionMod() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::addCreativeTabItem);
        MinecraftForge.EVENT_BUS.register(this);
        RankNetwork.register();
    }

    private void addCreativeTabItem(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(SWORD_OF_INSANER);
        }
    }

    @SubscribeEvent
    public void onOreMined(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        // The conditions are checked from the top, so the first matching tag decides the reward: a
        // diamond ore gives 120 and a coal ore 12. Any other block gives 0 and grants nothing.
        int reward = event.getState().is(BlockTags.DIAMOND_ORES) || event.getState().is(BlockTags.EMERALD_ORES) ? 120
                : event.getState().is(BlockTags.GOLD_ORES) ? 45
                : event.getState().is(BlockTags.IRON_ORES) ? 25
                : event.getState().is(BlockTags.COPPER_ORES) || event.getState().is(BlockTags.COAL_ORES) ? 12
                : 0;
        if (reward > 0) {
            RankData.add(player, reward);
        }
    }

    @SubscribeEvent
    public void onMobKilled(LivingDeathEvent event) {
        // Both checks run for every death, whatever the first one found: a dead player loses a
        // rank, and a killed Mob pays its killer.
        if (event.getEntity() instanceof ServerPlayer player) {
            RankData.removeFullRank(player);
        }
        // Only entities of type Mob pay out, at a flat 35 RP each. A killed player is not a Mob,
        // so it only takes the first branch.
        if (event.getSource().getEntity() instanceof ServerPlayer player && event.getEntity() instanceof Mob) {
            RankData.add(player, 35);
        }
    }

    @SubscribeEvent
    public void stopEndTravel(EntityTravelToDimensionEvent event) {
        // Cancelling the event stops the dimension change for any player below INSANE.
        if (event.getDimension() == Level.END && event.getEntity() instanceof ServerPlayer player && !RankData.hasAtLeast(player, RankData.Rank.INSANE)) {
            event.setCanceled(true);
            player.displayClientMessage(Component.literal("§cThe End portal is sealed. Reach INSANE rank first."), true);
        }
    }

    @SubscribeEvent
    public void scaleMobThreat(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getSource().getEntity() instanceof Mob)) {
            return;
        }
        // The higher tier is checked first. Example: a 5-damage hit becomes 8.0 from PLATINUM_I
        // upward, 6.5 from COPPER_I up to PLATINUM_I, and stays 5 below COPPER_I.
        if (RankData.hasAtLeast(player, RankData.Rank.PLATINUM_I)) {
            event.setAmount(event.getAmount() * 1.6F);
        } else if (RankData.hasAtLeast(player, RankData.Rank.COPPER_I)) {
            event.setAmount(event.getAmount() * 1.3F);
        }
    }

    @SubscribeEvent
    public void empowerTargeting(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || !(event.getNewTarget() instanceof ServerPlayer player)) {
            return;
        }

        // A bonus of 0.0 makes setModifier only remove the old modifier, so a mob that switches to
        // a lower-ranked player loses the earlier boost.
        double speed = RankData.hasAtLeast(player, RankData.Rank.PLATINUM_I) ? 0.5
                : RankData.hasAtLeast(player, RankData.Rank.COPPER_I) ? 0.2
                : 0.0;
        setModifier(mob.getAttribute(Attributes.MOVEMENT_SPEED), MOB_SPEED_ID, "ranked_mob_speed", speed);

        // With ADD_MULTIPLIED_TOTAL, 1.0 multiplies the final value by 2, so a follow range of 16
        // becomes 32.
        double range = RankData.hasAtLeast(player, RankData.Rank.SUPER_DIAMOND_I) ? 1.0 : 0.0;
        setModifier(mob.getAttribute(Attributes.FOLLOW_RANGE), MOB_RANGE_ID, "ranked_mob_range", range);
    }

    @SubscribeEvent
    public void eliteWallVision(LivingEvent.LivingTickEvent event) {
        // Runs on the server only, every tenth tick of a living mob, to limit the cost of the
        // entity search below.
        if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide() || mob.tickCount % 10 != 0 || !mob.isAlive()) {
            return;
        }
        // Looks for living players within 64 blocks around the mob's bounding box and picks the
        // closest by squared distance.
        ServerPlayer nearest = mob.level().getEntitiesOfClass(ServerPlayer.class, mob.getBoundingBox().inflate(64.0), p -> p.isAlive())
                .stream().min((a, b) -> Double.compare(mob.distanceToSqr(a), mob.distanceToSqr(b))).orElse(null);
        if (nearest != null && RankData.hasAtLeast(nearest, RankData.Rank.SUPER_DIAMOND_I)) {
            // Forces the target every 10 ticks from SUPER_DIAMOND_I upward, with no sight check,
            // so the mob keeps tracking the player.
            mob.setTarget(nearest);
            setModifier(mob.getAttribute(Attributes.FOLLOW_RANGE), MOB_RANGE_ID, "ranked_wall_vision", 1.0);
        }
    }

    /**
     * Removes the modifier by its namespaced id before adding the new one, so repeated calls
     * replace the bonus instead of stacking it. An amount of zero or less leaves the modifier
     * removed, and a missing attribute is ignored.
     */
    private static void setModifier(AttributeInstance attribute, UUID id, String name, double amount) {
        if (attribute == null) {
            return;
        }
        ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath(MOD_ID, name);
        attribute.removeModifier(modifierId);
        if (amount > 0.0) {
            attribute.addTransientModifier(new AttributeModifier(modifierId, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }

    @SubscribeEvent
    public void superDiamondAbilities(LivingEvent.LivingTickEvent event) {
        // Runs on the server once every 20 ticks, and only while the mob's target has at least
        // SUPER_DIAMOND_I.
        if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide() || mob.tickCount % 20 != 0) {
            return;
        }
        if (!(mob.getTarget() instanceof ServerPlayer target) || !RankData.hasAtLeast(target, RankData.Rank.SUPER_DIAMOND_I)) {
            return;
        }

        if (mob instanceof Zombie zombie) {
            LivingEntity zombieTarget = zombie.getTarget();
            // Probes 1 and 2 blocks toward the target and breaks the first solid block with drops.
            // Blocks with a negative destroy speed, which cannot be broken, are skipped. The break
            // caps it at one block per pass.
            Vec3 direction = zombieTarget == null ? zombie.getLookAngle() : zombieTarget.position().subtract(zombie.position()).normalize();
            for (int distance = 1; distance <= 2; distance++) {
                BlockPos block = BlockPos.containing(zombie.position().add(direction.scale(distance)));
                if (!zombie.level().getBlockState(block).isAir() && zombie.level().getBlockState(block).getDestroySpeed(zombie.level(), block) >= 0.0F) {
                    zombie.level().destroyBlock(block, true, zombie);
                    break;
                }
            }
        }

        if (mob instanceof Skeleton skeleton && mob.getTarget() instanceof ServerPlayer skeletonTarget && skeleton.tickCount % 20 == 0) {
            fireAimbotVolley(skeleton, skeletonTarget);
        }
    }

    /**
     * Three arrows share one direction with zero inaccuracy at speed 3.2, so they travel in a
     * straight line from eye to eye with no spread.
     */
    private static void fireAimbotVolley(Skeleton skeleton, ServerPlayer target) {
        Level level = skeleton.level();
        Vec3 origin = skeleton.getEyePosition();
        Vec3 aim = target.getEyePosition().subtract(origin).normalize();
        for (int i = 0; i < 3; i++) {
            Arrow arrow = new Arrow(level, skeleton, ItemStack.EMPTY, null);
            arrow.setPos(origin.x, origin.y, origin.z);
            arrow.setBaseDamage(5.0);
            arrow.setCritArrow(true);
            arrow.shoot(aim.x, aim.y, aim.z, 3.2F, 0.0F);
            level.addFreshEntity(arrow);
        }
    }

    @SubscribeEvent
    public void letRankedZombiesGrief(EntityMobGriefingEvent event) {
        // ALLOW lets the zombie grief even when the mob-griefing rule would stop it, but only
        // while it targets a SUPER_DIAMOND_I player.
        if (event.getEntity() instanceof Zombie zombie
                && zombie.getTarget() instanceof ServerPlayer target
                && RankData.hasAtLeast(target, RankData.Rank.SUPER_DIAMOND_I)) {
            event.setResult(Event.Result.ALLOW);
        }
    }

    @SubscribeEvent
    public void spiderStun(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player
                && event.getSource().getEntity() instanceof Spider
                && RankData.hasAtLeast(player, RankData.Rank.SUPER_DIAMOND_I)) {
            // Both effects last 60 ticks (3 seconds). Amplifier 9 gives Slowness X and amplifier 4
            // gives Mining Fatigue V.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 9, false, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 60, 4, false, true, true));
        }
    }

    @SubscribeEvent
    public void enlargeCreeperBlast(ExplosionEvent.Start event) {
        Entity exploder = event.getExplosion().getDirectSourceEntity();
        // If add returns false, the UUID is already in the set: this is the replacement blast
        // fired below, and it passes through unchanged.
        if (!(exploder instanceof Creeper creeper) || !EXPANDED_CREEPER_BLASTS.add(creeper.getUUID())) {
            return;
        }
        if (!(creeper.getTarget() instanceof ServerPlayer target) || !RankData.hasAtLeast(target, RankData.Rank.SUPER_DIAMOND_I)) {
            // The UUID is released here because this creeper's blast is left as it is.
            EXPANDED_CREEPER_BLASTS.remove(creeper.getUUID());
            return;
        }

        // The original blast is cancelled and replaced by a power 3.9 blast, 7.8 when charged. The
        // finally block releases the UUID even if explode or spawning throws.
        event.setCanceled(true);
        // A missing tag reads as 0, so a creeper that spawned normally starts a chain at depth 0.
        int depth = creeper.getPersistentData().getInt("ranked_creeper_depth");
        try {
            event.getLevel().explode(creeper, creeper.getX(), creeper.getY(), creeper.getZ(), creeper.isPowered() ? 7.8F : 3.9F, Level.ExplosionInteraction.MOB);
            // The depth tag limits chaining. Blasts at depth 0 to 2 spawn two ignited children one
            // level deeper, and twins keep the depth, so every chain ends at depth 3.
            if (depth < 3 && event.getLevel() instanceof ServerLevel level) {
                for (int i = 0; i < 2; i++) {
                    Creeper child = new Creeper(EntityType.CREEPER, level);
                    child.getPersistentData().putInt("ranked_creeper_depth", depth + 1);
                    // Children spawn 1.5 blocks on either side along the x axis and are ignited at
                    // once.
                    child.moveTo(creeper.getX() + (i == 0 ? 1.5 : -1.5), creeper.getY(), creeper.getZ(), creeper.getYRot(), 0.0F);
                    level.addFreshEntity(child);
                    child.ignite();
                }
            }
        } finally {
            EXPANDED_CREEPER_BLASTS.remove(creeper.getUUID());
        }
    }

    @SubscribeEvent
    public void bonusMobSpawns(EntityJoinLevelEvent event) {
        // Runs on the server for mobs that newly join the level, not those loaded from disk, so
        // reloading a chunk adds no extras. Half of them pass the random check. Twins carry the
        // flag, so they never spawn twins of their own.
        if (event.getLevel().isClientSide() || event.loadedFromDisk() || !(event.getEntity() instanceof Mob mob)
                || mob.getPersistentData().getBoolean("ranked_bonus_spawn") || !mob.getRandom().nextBoolean()) {
            return;
        }
        Entity duplicateEntity = mob.getType().create(event.getLevel());
        if (duplicateEntity instanceof Mob duplicate) {
            duplicate.getPersistentData().putBoolean("ranked_bonus_spawn", true);
            // Copying the depth keeps a twin of a chain creeper within the same depth limit.
            duplicate.getPersistentData().putInt("ranked_creeper_depth", mob.getPersistentData().getInt("ranked_creeper_depth"));
            duplicate.moveTo(mob.getX() + 0.5, mob.getY(), mob.getZ() + 0.5, mob.getYRot(), mob.getXRot());
            event.getLevel().addFreshEntity(duplicate);
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sends the stored RP on login so the client has the current value before any change
            // occurs.
            RankData.sync(player);
        }
    }

    @SubscribeEvent
    public void keepRankOnClone(PlayerEvent.Clone event) {
        // Copies the score from the old player entity to the new one when the player is cloned, as
        // on respawn.
        RankData.copy(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public void criticalBlast(CriticalHitEvent event) {
        // Only vanilla critical hits with the sword, handled on the server, trigger the explosion.
        // The power-1.35 blast uses interaction NONE, so it damages entities but breaks no blocks.
        if (event.isVanillaCritical() && event.getEntity().getMainHandItem().getItem() instanceof SwordOfInsanerItem && !event.getEntity().level().isClientSide()) {
            event.getEntity().level().explode(event.getEntity(), event.getTarget().getX(), event.getTarget().getY(), event.getTarget().getZ(), 1.35F, Level.ExplosionInteraction.NONE);
        }
    }

    /**
     * Steps one block at a time, 32 steps along the view. At each step it shows particles and
     * breaks every breakable block without drops. The entity pass runs afterwards, so blocks just
     * removed no longer block line of sight. A target must lie within about 20° of the view (dot >
     * 0.94).
     */
    public static void fireLaser(ServerPlayer player) {
        ItemStack held = player.getMainHandItem();
        if (!(held.getItem() instanceof SwordOfInsanerItem)) {
            return;
        }
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getViewVector(1.0F);
        ServerLevel level = player.serverLevel();
        for (int i = 1; i <= 32; i++) {
            Vec3 point = start.add(look.scale(i));
            level.sendParticles(ParticleTypes.END_ROD, point.x, point.y, point.z, 2, 0.03, 0.03, 0.03, 0.01);
            BlockPos pos = BlockPos.containing(point);
            if (!level.getBlockState(pos).isAir() && level.getBlockState(pos).getDestroySpeed(level, pos) >= 0.0F) {
                level.destroyBlock(pos, false, player);
            }
        }
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, new AABB(start, start.add(look.scale(32.0))).inflate(2.0))) {
            if (target != player && target.position().subtract(start).normalize().dot(look) > 0.94 && player.hasLineOfSight(target)) {
                // Each hit target takes 14 player-attack damage and burns for 140 ticks (7
                // seconds).
                target.hurt(level.damageSources().playerAttack(player), 14.0F);
                target.igniteForTicks(140);
            }
        }
        player.displayClientMessage(Component.literal("§d✦ INSANER LASER ✦"), true);
    }

    public static final class SwordOfInsanerItem extends SwordItem {
        public SwordOfInsanerItem() {
            // Netherite-tier sword that stacks to one and resists fire, with its attributes built
            // from the given damage and speed values.
            super(Tiers.NETHERITE, new Item.Properties().stacksTo(1).fireResistant().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 16, 1022.0F)));
        }

        @Override
        public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
            // Every hit sets the target burning for 140 ticks. Returning true reports the hit as
            // handled.
            target.igniteForTicks(140);
            return true;
        }

        @Override
        public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
            // The laser runs only on the server. Both sides return sidedSuccess so the client
            // still plays the use animation.
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                fireLaser(serverPlayer);
            }
            return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
        }
    }
}
