// Stand-in for Fabric Loader's launcher: it loads the entrypoints named in fabric.mod.json, starts the game with the player Steve and runs commands from standard input.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class FabricLauncher {
    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = new class_310();
    public final class_3222 player;

    public FabricLauncher() throws Exception {
        Event.clearAll();
        JsonObject entrypoints;
        // Only the first fabric.mod.json found on the class path is read, whereas Fabric Loader
        // gathers the metadata of every mod it loads.
        try (var in = new InputStreamReader(FabricLauncher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry must be a plain class name string; Fabric Loader also accepts the object form
        // with an adapter and value, and Class::member references, which fail here. A missing
        // "main" or "client" array throws a NullPointerException here, while Fabric Loader treats
        // an absent key as having no entrypoints.
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e)).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e)).onInitializeClient();
        client.field_1724 = player = server.join("Steve");
        FabricItemGroupEntries combat = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners().forEach(l -> l.modifyEntries(combat));
        combat.entries.forEach(s -> System.out.println("[combat tab] " + s));
    }

    private static Object create(JsonElement entry) throws ReflectiveOperationException {
        return Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        FabricLauncher game = new FabricLauncher();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) game.run(line);
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        class_3218 world = player.method_51469();
        class_1799 hand = player.method_6047();
        try {
            switch (w[0]) {
                case "" -> { }
                case "mine" -> { for (int i = number(w, 2, 1); i > 0; i--) mine(block(w[1])); }
                case "kill" -> { for (int i = number(w, 2, 1); i > 0; i--) { class_1308 m = spawn(w[1], 2); m.method_5643(player.method_48923().method_48802(player), m.health); } }
                case "spawn" -> spawn(w[1], number(w, 2, 5));
                case "place" -> place(block(w[1]), Integer.parseInt(w[2]));
                case "tick" -> { for (int i = number(w, 1, 1); i > 0; i--) { server.tick(); ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client)); } }
                case "die" -> player.method_5643(player.method_48923().mobAttack(class_1299.ZOMBIE.method_5883(world)), player.health);
                case "end" -> player.method_14251(server.end, 100.5, 49, 0.5, player.method_36454(), player.method_36455());
                case "key" -> press(w[1]);
                case "use" -> { if (hand.isEmpty()) System.out.println("nothing in hand"); else hand.method_7909().method_7836(world, player, class_1268.MAIN_HAND); }
                case "hit" -> hit(world, hand);
                case "scoreboard" -> { score().method_55410(Integer.parseInt(w[1])); System.out.println("Set [ranked_rp] for Steve to " + w[1]); }
                case "hud" -> HudRenderCallback.EVENT.listeners().forEach(l -> l.onHudRender(new class_332(), new class_9779() { }));
                case "status" -> {
                    System.out.println(player.describe() + ", ranked_rp " + score().method_55409());
                    for (class_3218 each : new class_3218[] {server.overworld, server.end}) each.entities.stream().filter(e -> e != player).forEach(e -> System.out.println(e.describe()));
                }
                default -> System.out.println("unknown command: " + w[0]);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("missing argument for " + w[0]);
        } catch (IllegalArgumentException e) {
            System.out.println(e instanceof NumberFormatException ? "not a number in: " + line.trim() : e.getMessage());
        }
    }

    private static int number(String[] w, int i, int fallback) { return w.length > i ? Integer.parseInt(w[i]) : fallback; }
    private static class_2680 block(String name) {
        class_2680 state = class_2680.BY_NAME.get(name);
        if (state == null || state.method_26215()) throw new IllegalArgumentException("unknown block: " + name);
        return state;
    }
    private class_2338 front(int d) {
        class_243 look = player.method_5828(1.0f);
        return class_2338.method_49638(player.method_19538().method_1019(new class_243(look.field_1352, 0, look.field_1350).method_1029().method_1021(d)));
    }
    private void mine(class_2680 block) {
        class_2338 pos = front(1);
        player.method_51469().setBlock(pos, block);
        player.method_51469().method_8651(pos, true, player);
        PlayerBlockBreakEvents.AFTER.listeners().forEach(l -> l.afterBlockBreak(player.method_51469(), player, pos, block, null));
    }
    private class_1308 spawn(String name, int d) {
        if (!class_1299.MOBS.containsKey(name)) throw new IllegalArgumentException("unknown mob: " + name);
        class_2338 pos = front(d);
        class_1308 mob = class_1299.MOBS.get(name).method_5883(player.method_51469());
        mob.method_5808(pos.x() + 0.5, pos.y(), pos.z() + 0.5, player.method_36454() + 180, 0);
        player.method_51469().method_8649(mob);
        return mob;
    }
    private void place(class_2680 block, int d) {
        class_243 look = player.method_5828(1.0f);
        int sx = (int) -Math.round(look.field_1350), sz = (int) Math.round(look.field_1352);
        for (int i = -1; i <= 1; i++) for (int y = 0; y <= 1; y++) player.method_51469().setBlock(front(d).method_10069(sx * i, y, sz * i), block);
        System.out.println("[block] wall of " + block.name + " placed at " + front(d));
    }
    private void press(String key) {
        if (key.length() != 1 || !Character.isLetterOrDigit(key.charAt(0))) throw new IllegalArgumentException("unknown key: " + key);
        client.keyBindings.stream().filter(k -> k.code == Character.toUpperCase(key.charAt(0))).forEach(k -> k.timesPressed++);
        System.out.println("key " + key.toUpperCase() + " pressed");
    }
    private void hit(class_3218 world, class_1799 stack) {
        class_1308 mob = world.method_8390(class_1308.class, player.method_5829().method_1014(1000), class_1308::method_5805).stream()
                .min(Comparator.comparingDouble(m -> m.method_5858(player))).orElseThrow(() -> new IllegalArgumentException("no mob to hit"));
        System.out.println("Steve strikes " + mob.name() + " with " + stack + " (critical hit)");
        mob.method_5643(player.method_48923().method_48802(player), (float) (1 + (stack.isEmpty() ? 0 : stack.method_7909().attackDamage)) * 1.5f);
        if (!stack.isEmpty()) stack.method_7909().method_7873(stack, mob, player);
        System.out.println("  then " + mob.describe());
    }
    private class_267 score() {
        class_266 objective = player.method_7327().method_1170("ranked_rp");
        if (objective == null) throw new IllegalArgumentException("unknown scoreboard objective: ranked_rp");
        return player.method_7327().method_1180(player, objective);
    }
}
