/*
 * Registers a sword item and, in onInitialize, event hooks that change ranked points through
 * RankData and scale mob strength by each player's rank. Breaking blocks in certain tags and
 * killing mobs add points, a player's death drops a rank, and joining resends the current total
 * through syncRank, which writes it as one int on the RankNetwork channel. On each world tick,
 * players below INSANE in the End are moved to the overworld spawn, and every other player passes
 * nearby mobs to applyDifficulty, which at higher tiers also fires skeleton volleys and applies a
 * spider effect. Using the sword fires fireLaser, which breaks blocks and hurts entities along the
 * view line.
 */
package com.beldator.rank_progression_137ab8da;

import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import java.util.ArrayList;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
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
     * Registered in a static initializer, so the item exists before onInitialize adds it to the
     * item group.
     */
    public static final class_1792 SWORD_OF_INSANER = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "sword_of_insaner"), new SwordOfInsanerItem());

    public static final class_2960 RANK_SYNC = new class_2960(MOD_ID, "rank_sync");
    /**
     * Fixed ids let applyDifficulty remove its earlier modifier by id before adding a new one, so
     * modifiers don't pile up tick after tick.
     */
    private static final UUID MOB_SPEED = UUID.fromString("7e0bca9a-5a3a-4a8a-9f0f-2c64f1ab1f01");
    private static final UUID MOB_DAMAGE = UUID.fromString("8f67be1c-4d2f-4d88-9b1b-1d4c9e4aa101");
    private static final UUID SPEED = UUID.fromString("38c604a1-07d8-42ed-9db8-d2739028f2aa");

    @Override
    public void onInitialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> entries.method_45421(SWORD_OF_INSANER));
        RankNetwork.register();

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, be) -> {
            if (!(player instanceof class_3222 p)) return;
            // Tags are checked in order and the first match wins, so a block in several tags earns
            // the highest value: 120, 45, 25, 12, or 0, which adds nothing.
            int n = state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_29194) ? 120 : state.method_26164(class_3481.field_23062) ? 45 : state.method_26164(class_3481.field_28988) ? 25 : state.method_26164(class_3481.field_29195) || state.method_26164(class_3481.field_29193) ? 12 : 0;
            if (n > 0) RankData.add(p, n);
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // A player loses a rank on any death, whatever its cause; separately, a player
            // recorded as the source's attacker earns 35 when the dead entity is a class_1308.
            if (entity instanceof class_3222 p) RankData.removeFullRank(p);
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 p && entity instanceof class_1308) RankData.add(p, 35);
        });

        // Adding 0 rewrites the stored total and triggers sync, but shows no "+" message and
        // cannot cause a rank-up.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> RankData.add(handler.method_32311(), 0));

        // Each loaded mob has a 50% chance to bring a tagged duplicate next to it
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The checks short-circuit left to right, so bonus_rolled is added before the coin
            // flip and stays even when the flip fails; client-side worlds are skipped.
            if (!(entity instanceof class_1308 mob) || world.field_9236 || !mob.method_5780("bonus_rolled") || !mob.method_6051().method_43056()) return;
            // The copy is tagged before it is added, so its own load event stops here instead of
            // chaining more copies. The original is tagged bonus_rolled above, so it rolls
            // only on its first load.
            if (mob.method_5752().contains("ranked_bonus")) return;
            // Builds a new entity of the same type; if none can be made, nothing is spawned, and
            // the copy appears half a block away on x and z with the same rotation.
            class_1308 copy = (class_1308) mob.method_5864().method_5883(world);
            if (copy == null) return;
            copy.method_5780("ranked_bonus");
            copy.method_5808(mob.method_23317() + 0.5, mob.method_23318(), mob.method_23321() + 0.5, mob.method_36454(), mob.method_36455());
            world.method_8649(copy);
        });

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Iterates over a copy because teleporting a player out of this world changes the live
            // list.
            for (class_3222 p : new ArrayList<>(world.method_18456())) {
                // Players below INSANE are sent back to the overworld spawn
                if (world.method_27983() == class_1937.field_25181 && !RankData.hasAtLeast(p, RankData.Rank.INSANE)) {
                    class_3218 overworld = p.method_5682().method_30002();
                    p.method_14251(overworld, overworld.method_43126().method_10263() + 0.5, overworld.method_43126().method_10264(), overworld.method_43126().method_10260() + 0.5, p.method_36454(), p.method_36455());
                    p.method_7353(class_2561.method_43470("You need the INSANE rank to enter the End."), false);
                    continue;
                }
                // SUPER_DIAMOND_I and above double the search radius around the player's box from
                // 64 to 128, and those players also pass themselves to each mob's method_5980.
                int range = RankData.hasAtLeast(p, RankData.Rank.SUPER_DIAMOND_I) ? 128 : 64;
                for (class_1297 e : world.method_8333(p, p.method_5829().method_1014(range), x -> x instanceof class_1308)) {
                    class_1308 mob = (class_1308) e;
                    applyDifficulty(mob, p);
                    if (RankData.hasAtLeast(p, RankData.Rank.SUPER_DIAMOND_I)) mob.method_5980(p);
                }
            }
        });
    }

    public static void syncRank(class_3222 p) { RankData.sync(p); }

    public static void syncRank(class_3222 p, int points) {
        class_2540 b = PacketByteBufs.create();
        b.writeInt(points);
        ServerPlayNetworking.send(p, RankNetwork.RANK_SYNC, b);
    }

    private static void applyDifficulty(class_1308 mob, class_3222 player) {
        // Tier 0 is below PLATINUM_I, tier 1 runs up to SUPER_DIAMOND_III, tier 2 starts at
        // SUPER_DIAMOND_I, and tier 3 is INSANE; a mob near several players is updated once per
        // player, so the last player processed decides its buff.
        int tier = RankData.hasAtLeast(player, RankData.Rank.INSANE) ? 3 : RankData.hasAtLeast(player, RankData.Rank.SUPER_DIAMOND_I) ? 2 : RankData.hasAtLeast(player, RankData.Rank.PLATINUM_I) ? 1 : 0;
        if (mob.method_5996(class_5134.field_23719) != null) {
            // Removing by id first keeps at most one speed modifier, and tier 0 strips any earlier
            // buff; tier 1 adds 0.5 and tiers 2 and 3 add 0.8.
            mob.method_5996(class_5134.field_23719).method_6200(MOB_SPEED);
            if (tier >= 1) mob.method_5996(class_5134.field_23719).method_26835(new class_1322(MOB_SPEED, "Ranked speed", tier == 1 ? 0.5 : 0.8, class_1322.class_1323.field_6330));
        }
        if (mob.method_5996(class_5134.field_23721) != null) {
            mob.method_5996(class_5134.field_23721).method_6200(MOB_DAMAGE);
            // Damage amounts are 0.6, 1.25 and 2.0 for tiers 1, 2 and 3.
            if (tier >= 1) mob.method_5996(class_5134.field_23721).method_26835(new class_1322(MOB_DAMAGE, "Ranked damage", tier == 1 ? 0.6 : tier == 2 ? 1.25 : 2.0, class_1322.class_1323.field_6330));
        }
        if (tier < 2) return;
        // 16384 is 128 squared, matching the larger scan radius, and field_6012 % 20 limits
        // volleys to one every 20 ticks; the spider check below uses 16, which is 4 squared.
        if (mob instanceof class_1613 skeleton && mob.field_6012 % 20 == 0 && mob.method_5858(player) < 16384.0) {
            // Three arrows at offsets -0.12, 0 and 0.12 form a fan centred on the player.
            fireArrow(skeleton, player, -0.12);
            fireArrow(skeleton, player, 0.0);
            fireArrow(skeleton, player, 0.12);
        }
        if (mob instanceof class_1628 spider && mob.method_5858(player) < 16.0 && mob.field_6012 % 20 == 0) {
            player.method_6092(new class_1293(class_1294.field_5909, 60, 4));
        }
    }

    private static void fireArrow(class_1613 skeleton, class_3222 player, double spread) {
        class_1667 arrow = new class_1667(skeleton.method_37908(), skeleton);
        class_243 direction = player.method_33571().method_1020(skeleton.method_33571()).method_1029();
        // Horizontal offset perpendicular to the aim, scaled by spread
        class_243 sideways = new class_243(-direction.field_1350, 0.0, direction.field_1352).method_1029().method_1021(spread);
        direction = direction.method_1019(sideways).method_1029();
        // Divergence is 0, so the fan comes only from the sideways offset, not from random
        // scatter.
        arrow.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 2.6f, 0.0f);
        arrow.method_7438(8.0);
        arrow.method_7439(true);
        skeleton.method_37908().method_8649(arrow);
    }

    public static void fireLaser(class_3222 p) {
        // Checks the main-hand item, so the laser runs only while the sword is held there.
        if (!(p.method_6047().method_7909() instanceof SwordOfInsanerItem)) return;
        class_243 start = p.method_33571();
        class_243 look = p.method_5828(1.0f);
        // Samples 32 points one unit apart along the look vector; a non-air block with hardness of
        // at least 0 is broken, while blocks reporting negative hardness are left alone.
        for (int i = 1; i <= 32; i++) {
            class_243 at = start.method_1019(look.method_1021(i));
            p.method_51469().method_14199(class_2398.field_11207, at.field_1352, at.field_1351, at.field_1350, 2, 0.03, 0.03, 0.03, 0.01);
            class_2338 pos = class_2338.method_49638(at);
            if (!p.method_51469().method_8320(pos).method_26215() && p.method_51469().method_8320(pos).method_26214(p.method_51469(), pos) >= 0.0f) p.method_51469().method_8651(pos, false, p);
        }
        // The search box covers the beam grown by 2 on every side; only entities whose direction
        // from the eye has a dot product above 0.94 with the look (about 20 degrees) take 14
        // damage.
        for (class_1309 t : p.method_51469().method_8390(class_1309.class, new class_238(start, start.method_1019(look.method_1021(32))).method_1014(2.0), x -> x != p && x.method_5805())) {
            if (t.method_19538().method_1020(start).method_1029().method_1026(look) > 0.94) t.method_5643(p.method_48923().method_48802(p), 14.0f);
            // Fire is set on every entity in the box, including those outside the damage cone.
            t.method_5639(7);
        }
        p.method_7353(class_2561.method_43470("§d✦ INSANER LASER ✦"), true);
    }

    public static final class SwordOfInsanerItem extends class_1829 {
        /**
         * The item stacks to 1, with attack values 13 and 1024.0 passed to the sword constructor.
         */
        public SwordOfInsanerItem() { super(class_1834.field_22033, 13, 1024.0f, new class_1792.class_1793().method_7889(1).method_7895(0).method_24359()); }
        @Override public boolean method_7873(class_1799 s, class_1309 t, class_1309 a) {
            t.method_5639(7);
            if (a instanceof class_1657 p) {
                class_243 away = t.method_19538().method_1020(p.method_19538());
                // Guards the normalize against a zero-length vector when target and attacker share
                // a position, falling back to +z.
                if (away.method_1027() < 1.0E-6) away = new class_243(0, 0, 1); else away = away.method_1029();
                // Knockback is 0.65 along the horizontal direction away from the attacker, plus
                // 0.7 upward.
                t.method_18800(away.field_1352 * 0.65, 0.7, away.field_1350 * 0.65);
                t.field_6037 = true;
                p.method_37908().method_8406(class_2398.field_11205, t.method_23317(), t.method_23323(0.5), t.method_23321(), 0.0, 0.15, 0.0);
            }
            return super.method_7873(s, t, a);
        }
        @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            class_1799 stack = user.method_5998(hand);
            // The laser only fires on the server side, and world.field_9236 is passed into the
            // result, so both sides return the same stack.
            if (!world.field_9236 && user instanceof class_3222 p) fireLaser(p);
            return class_1271.method_29237(stack, world.field_9236);
        }
    }
}
