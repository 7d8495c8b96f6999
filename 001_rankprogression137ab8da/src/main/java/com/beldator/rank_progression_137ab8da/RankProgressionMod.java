/*
 * Wires the rank system into server events: blocks in certain tags and mob kills add RP, a
 * player's death removes a rank, and joining sends the current total to the client. After each
 * world tick, every player either gets sent out of the End when below INSANE, or makes nearby mobs
 * stronger through applyDifficulty by rank tier. Newly loaded mobs may be copied once, and the
 * sword that RankData hands out at INSANE knocks back what it hits and fires the laser on use.
 * Entity tags hold the one-shot state across ticks.
 */
package com.beldator.rank_progression_137ab8da;

import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class RankProgressionMod implements ModInitializer {
    public static final String MOD_ID = "rank_progression_137ab8da";

    /**
     * Registered when the class loads, so the item exists by the time RankData.add references it
     * to give the sword.
     */
    public static final class_1792 SWORD_OF_INSANER = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "sword_of_insaner"),
            new SwordOfInsanerItem()
    );

    /**
     * Fixed IDs: applyDifficulty removes by these before adding, so each attribute holds at most
     * one modifier from here, and a lower tier clears it on the next tick.
     */
    private static final class_2960 MOB_SPEED = class_2960.method_60655(MOD_ID, "ranked_speed");
    private static final class_2960 MOB_DAMAGE = class_2960.method_60655(MOD_ID, "ranked_damage");

    @Override
    public void onInitialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> entries.method_45421(SWORD_OF_INSANER));
        RankNetwork.register();

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (!(player instanceof class_3222 sp)) return;
            int awarded = 0;
            // The first matching tag wins, so a block in several tags earns only the highest
            // listed reward: 120, then 45, 25 or 12 RP.
            if (state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_29194)) awarded = 120;
            else if (state.method_26164(class_3481.field_23062)) awarded = 45;
            else if (state.method_26164(class_3481.field_28988)) awarded = 25;
            else if (state.method_26164(class_3481.field_29195) || state.method_26164(class_3481.field_29193)) awarded = 12;
            // Blocks matching no tag skip RankData.add, which would still write the score and send
            // a sync.
            if (awarded > 0) RankData.add(sp, awarded);
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // A dead player loses a rank; the kill check below runs independently and pays 35 RP
            // only when a server player killed a class_1308.
            if (entity instanceof class_3222 player) RankData.removeFullRank(player);
            class_1297 attacker = damageSource.method_5529();
            if (attacker instanceof class_3222 player && entity instanceof class_1308) RankData.add(player, 35);
        });

        // Adding 0 creates the objective if needed and sends the total without an RP message,
        // which needs a positive amount.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> RankData.add(handler.method_32311(), 0));

        // Half of the loaded mobs get an extra tagged copy next to them
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Client worlds are skipped, a mob rolls only on its first load, and method_43056 is the
            // half-chance roll.
            if (!(entity instanceof class_1308 mob) || world.field_9236 || !mob.method_5780("bonus_rolled")) return;
            if (!mob.method_59922().method_43056()) return;
            // Copies carry ranked_bonus; on their own first load they get bonus_rolled and may
            // pass the roll, but stop here, so copying never chains.
            if (mob.method_5752().contains("ranked_bonus")) return;
            class_1297 extra = mob.method_5864().method_5883(world);
            if (extra instanceof class_1308 newMob) {
                newMob.method_5780("ranked_bonus");
                newMob.method_5808(mob.method_23317() + 0.5, mob.method_23318(), mob.method_23321() + 0.5, mob.method_36454(), mob.method_36455());
                world.method_8649(newMob);
            }
        });

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            for (class_3222 player : world.method_18456()) {
                // Players below INSANE are sent back to the overworld spawn
                if (world.method_27983() == class_1937.field_25181 && !RankData.hasAtLeast(player, RankData.Rank.INSANE)) {
                    // The tag marks a pending return, so later ticks before the task runs neither
                    // repeat the message nor queue a second teleport; the task clears it.
                    if (!player.method_5752().contains("rank_progression_end_return")) {
                        player.method_5780("rank_progression_end_return");
                        player.method_7353(class_2561.method_43470("You need the INSANE rank to enter the End."), false);
                        // Deferred to the server's task queue instead of teleporting inside the
                        // loop over this world's player list, which the move would change.
                        player.method_5682().execute(() -> {
                            // Re-checked because the player may be removed or out of the End by
                            // the time the task runs.
                            if (!player.method_31481() && player.method_37908().method_27983() == class_1937.field_25181) {
                                class_3218 overworld = player.method_5682().method_30002();
                                class_2338 spawn = overworld.method_43126();
                                player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
                            }
                            player.method_5738("rank_progression_end_return");
                        });
                    }
                    continue;
                }
                // SUPER_DIAMOND_I and above widen the scan from 64 to 128 blocks on every side of
                // the player's box.
                int radius = RankData.hasAtLeast(player, RankData.Rank.SUPER_DIAMOND_I) ? 128 : 64;
                class_238 box = player.method_5829().method_1014(radius);
                // A mob in range of several players gets applyDifficulty once per player each
                // tick; the last call decides its modifiers.
                for (class_1297 e : world.method_8333(player, box, target -> target instanceof class_1308)) {
                    class_1308 mob = (class_1308) e;
                    applyDifficulty(mob, player);
                    if (RankData.hasAtLeast(player, RankData.Rank.SUPER_DIAMOND_I)) {
                        mob.method_5980(player);
                    }
                }
            }
        });
    }

    public static void syncRank(class_3222 player) { RankData.sync(player); }
    /**
     * The one-argument form goes through RankData.sync, which reads the score and lands here to
     * send it via RankNetwork.
     */
    public static void syncRank(class_3222 player, int points) { RankNetwork.sendRank(player, points); }

    private static void applyDifficulty(class_1308 mob, class_3222 player) {
        // 0 below PLATINUM_I, 1 from PLATINUM_I, 2 from SUPER_DIAMOND_I, 3 at INSANE; e.g. 70000
        // RP is Platinum I, so tier 1.
        int tier = RankData.hasAtLeast(player, RankData.Rank.INSANE) ? 3 : RankData.hasAtLeast(player, RankData.Rank.SUPER_DIAMOND_I) ? 2 : RankData.hasAtLeast(player, RankData.Rank.PLATINUM_I) ? 1 : 0;
        if (mob.method_5996(class_5134.field_23719) != null) {
            // Mobs without the attribute are skipped; removing first keeps the per-tick re-add
            // from stacking, and tier 0 leaves no modifier.
            mob.method_5996(class_5134.field_23719).method_6200(MOB_SPEED);
            if (tier >= 1) mob.method_5996(class_5134.field_23719).method_26835(new class_1322(MOB_SPEED, tier == 1 ? 0.50 : 0.80, class_1322.class_1323.field_6330));
        }
        if (mob.method_5996(class_5134.field_23721) != null) {
            mob.method_5996(class_5134.field_23721).method_6200(MOB_DAMAGE);
            // The damage modifier grows per tier, 0.60, 1.25, then 2.00, while speed stops at 0.80
            // from tier 2.
            if (tier >= 1) mob.method_5996(class_5134.field_23721).method_26835(new class_1322(MOB_DAMAGE, tier == 1 ? 0.60 : tier == 2 ? 1.25 : 2.00, class_1322.class_1323.field_6330));
        }
        if (tier < 2) return;

        // Once every 20 ticks of the mob's age, a skeleton within 128 blocks (squared distances
        // compared) fires three arrows spread left, centre and right.
        if (mob instanceof class_1613 skeleton && mob.field_6012 % 20 == 0 && mob.method_5858(player) < 128 * 128) {
            fireArrow(skeleton, player, -0.12); fireArrow(skeleton, player, 0.0); fireArrow(skeleton, player, 0.12);
        }
        // Within 4 blocks, re-applied every 20 ticks with duration 60 and amplifier 4, so it stays
        // on while the player is close.
        if (mob instanceof class_1628 && mob.method_5858(player) < 4 * 4 && mob.field_6012 % 20 == 0) {
            player.method_6092(new class_1293(class_1294.field_5909, 60, 4));
        }
        if (mob instanceof class_1642 zombie && mob.field_6012 % 20 == 0 && mob.method_5858(player) < 16 * 16) {
            // Covers a 3x3 area from the zombie's block up two levels, breaking non-air blocks
            // whose method_26214 value is 0 to 50; negative values are skipped.
            for (int x = -1; x <= 1; x++) for (int y = 0; y <= 2; y++) for (int z = -1; z <= 1; z++) {
                class_2338 p = zombie.method_24515().method_10069(x,y,z);
                var st = zombie.method_37908().method_8320(p);
                if (!st.method_26215() && st.method_26214(zombie.method_37908(), p) >= 0 && st.method_26214(zombie.method_37908(), p) <= 50.0f) zombie.method_37908().method_8651(p, true, zombie);
            }
        }
        // The insane_blast tag limits this to once per creeper. The two copies carry it too, so
        // they never blast.
        if (mob instanceof class_1548 creeper && tier >= 3 && mob.field_6012 % 100 == 0 && mob.method_5858(player) < 64 * 64 && !mob.method_5752().contains("insane_blast")) {
            mob.method_5780("insane_blast");
            // Fires only for tier 3 players within 64 blocks, checked every 100 ticks of age, with
            // power 6.0 at the creeper's position.
            creeper.method_37908().method_8437(creeper, creeper.method_23317(), creeper.method_23318(), creeper.method_23321(), 6.0f, class_1937.class_7867.field_40890);
            for (int i = 0; i < 2; i++) {
                class_1297 e = creeper.method_5864().method_5883(creeper.method_37908());
                if (e instanceof class_1308 child) {
                    // i + 1 places the two copies 1 and 2 blocks along x; ranked_bonus stops their
                    // first load from spawning more copies.
                    child.method_5808(creeper.method_23317() + i + 1, creeper.method_23318(), creeper.method_23321(), creeper.method_36454(), creeper.method_36455());
                    child.method_5780("ranked_bonus");
                    child.method_5780("insane_blast");
                    creeper.method_37908().method_8649(child);
                }
            }
        }
    }

    private static void fireArrow(class_1613 skeleton, class_3222 player, double sideways) {
        class_1667 arrow = new class_1667(skeleton.method_37908(), skeleton, class_1802.field_8107.method_7854(), null);
        // Aims eye to eye, then tilts sideways: (-z, 0, x) is horizontal and perpendicular to the
        // aim. For aim (1, 0, 0) and 0.12, (1, 0, 0.12) normalised points about 6.8 degrees to one
        // side.
        class_243 dir = player.method_33571().method_1020(skeleton.method_33571()).method_1029();
        class_243 right = new class_243(-dir.field_1350, 0, dir.field_1352).method_1029().method_1021(sideways);
        dir = dir.method_1019(right).method_1029();
        arrow.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 2.6f, 0.0f);
        arrow.method_7438(8.0);
        arrow.method_7439(true);
        skeleton.method_37908().method_8649(arrow);
    }

    public static void fireLaser(class_3222 player) {
        // Returns at once unless the stack from method_6047 is this sword.
        if (!(player.method_6047().method_7909() instanceof SwordOfInsanerItem)) return;
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f);
        // Samples 32 points one block apart along the look vector, drawing particles and breaking
        // any non-air block with a non-negative method_26214 value, passing false where the zombie
        // break passes true.
        for (double i = 1; i <= 32; i++) {
            class_243 point = start.method_1019(dir.method_1021(i));
            player.method_51469().method_14199(class_2398.field_11207, point.field_1352, point.field_1351, point.field_1350, 2, 0.03, 0.03, 0.03, 0.01);
            class_2338 bp = class_2338.method_49638(point);
            if (!player.method_51469().method_8320(bp).method_26215() && player.method_51469().method_8320(bp).method_26214(player.method_51469(), bp) >= 0) {
                player.method_51469().method_8651(bp, false, player);
            }
        }
        // Candidates come from the beam's bounding box grown by 2 on each side, excluding the user
        // and dead entities.
        List<class_1309> hits = player.method_51469().method_8390(class_1309.class, new class_238(start, start.method_1019(dir.method_1021(32))).method_1014(2.0), x -> x != player && x.method_5805());
        for (class_1309 target : hits) {
            // Only targets within about 20 degrees of the look vector (cosine above 0.94) take 14
            // damage; the angle is measured to the target's feet from the user's eye.
            if (target.method_19538().method_1020(start).method_1029().method_1026(dir) > 0.94) {
                target.method_5643(player.method_48923().method_48802(player), 14.0f);
            }
            // method_5639 applies to every candidate in the box, including those outside the cone.
            target.method_5639(7.0f);
        }
        player.method_7353(class_2561.method_43470("§d✦ INSANER LASER ✦"), true);
    }

    public static final class SwordOfInsanerItem extends class_1829 {
        public SwordOfInsanerItem() {
            super(class_1834.field_22033, new class_1792.class_1793().method_7889(1).method_7895(2031).method_24359().method_57348(class_1829.method_57394(class_1834.field_22033, 12, 1024.0f)));
        }

        @Override
        public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
            target.method_5639(7.0f);
            if (attacker instanceof class_1657 player) {
                class_243 away = target.method_19538().method_1020(player.method_19538());
                // A near-zero offset (squared length under 0.000001) has no direction to
                // normalise, so a fixed (0, 0, 1) push is used.
                if (away.method_1027() < 0.000001) away = new class_243(0, 0, 1);
                away = away.method_1029();
                // Horizontal push of 0.65 along the unit direction plus a fixed 0.70 upward.
                target.method_18800(away.field_1352 * 0.65, 0.70, away.field_1350 * 0.65);
                target.field_6037 = true;
                player.method_37908().method_8406(class_2398.field_11205, target.method_23317(), target.method_23323(0.5), target.method_23321(), 0, 0.15, 0);
            }
            return super.method_7873(stack, target, attacker);
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            class_1799 stack = user.method_5998(hand);
            if (!world.field_9236 && user instanceof class_3222 player) fireLaser(player);
            return class_1271.method_29237(stack, world.field_9236);
        }
    }
}
