// Stand-in for Forge's launcher: loads the mod as FML does, starts the game with the player Steve and runs commands from standard input.
package net.minecraftforge.fml.loading;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class ForgeLauncher {
	static final Map<String, BlockState> BLOCKS = new HashMap<>();
	static final Map<String, EntityType<?>> MOBS = new HashMap<>();
	static PrintStream out = System.out;
	static List<String> lines = new ArrayList<>();
	public final MinecraftServer server = new MinecraftServer();
	public final Minecraft client = new Minecraft(server);
	final List<EventBus> modBuses = new ArrayList<>();
	final List<KeyMapping> keys = new ArrayList<>();
	final List<ItemStack> combatTab = new ArrayList<>();
	final LayeredDraw gui = new LayeredDraw();
	public ServerPlayer player;

	static {
		for (TagKey ore : new TagKey[] {BlockTags.DIAMOND_ORES, BlockTags.EMERALD_ORES, BlockTags.GOLD_ORES, BlockTags.IRON_ORES, BlockTags.COPPER_ORES, BlockTags.COAL_ORES})
			BLOCKS.put(ore.name().replace("ores", "ore"), new BlockState(ore.name().replace("ores", "ore"), 3, ore));
		for (BlockState block : new BlockState[] {new BlockState("stone", 1.5F), new BlockState("dirt", 0.5F), new BlockState("bedrock", -1)}) BLOCKS.put(block.toString(), block);
		for (EntityType<?> type : List.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER, EntityType.PIG)) MOBS.put(type.name(), type);
	}

	public ForgeLauncher(PrintStream out) throws Exception {
		ForgeLauncher.out = out;
		MinecraftForge.EVENT_BUS = new EventBus();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) loadMods(toml, loader);
		// Only these four setup events are posted, each to every mod bus in turn, once all mods
		// are constructed; FML posts others too, such as common setup.
		for (Event event : List.of(new RegisterEvent(ForgeRegistries.ITEMS), new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT, combatTab), new RegisterKeyMappingsEvent(keys), new AddGuiOverlayLayersEvent(gui)))
			modBuses.forEach(bus -> bus.post(event));
	}

	// Each modId of a mods.toml gets a mod bus; its classes are those of the class-path entry (folder or jar) holding that file.
	private void loadMods(URL toml, ClassLoader loader) throws Exception {
		if (toml.getProtocol().equals("jar")) FileSystems.newFileSystem(toml.toURI(), Map.of());
		Path root = Path.of(toml.toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (String n : files.map(p -> root.relativize(p).toString().replace('\\', '/')).toList())
				if (n.endsWith(".class") && !n.endsWith("-info.class")) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
		}
		Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
		while (modId.find()) {
			EventBus modBus = new FMLJavaModLoadingContext().getModEventBus();
			modBuses.add(modBus);
			for (Class<?> c : classes) {
				Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
				// Only subscribers whose dist list includes CLIENT are registered, since this
				// launcher acts as a client.
				if (sub != null && List.of(modId.group(1), "").contains(sub.modid()) && List.of(sub.value()).contains(Dist.CLIENT)) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
			}
			for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1))) c.getConstructor().newInstance();
		}
	}

	public List<String> join() {
		return capture(() -> {
			client.player = new LocalPlayer(new Level(Level.OVERWORLD, true, new Scoreboard()), "Steve");
			spawnPlayer("Steve");
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			combatTab.forEach(stack -> print("[combat tab] " + stack));
		});
	}

	private void spawnPlayer(String name) {
		player = new ServerPlayer(server.getLevel(Level.OVERWORLD), name);
		player.moveTo(0.5, 64, 0.5, 0, 0);
		server.players.add(player);
		player.level().addFreshEntity(player);
	}

	public List<String> run(String line) {
		return capture(() -> {
			try {
				command(line.trim().split("\\s+"));
			} catch (IllegalArgumentException e) {
				print(e instanceof NumberFormatException ? "not a number in: " + line.trim() : e.getMessage());
			}
		});
	}

	// After each step a dead player respawns at spawn as a new ServerPlayer.
	private List<String> capture(Runnable step) {
		lines = new ArrayList<>();
		step.run();
		if (player != null && !player.isAlive()) {
			ServerPlayer dead = player;
			server.players.remove(dead);
			dead.discard();
			spawnPlayer(dead.getScoreboardName());
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
		}
		return lines;
	}

	private void command(String[] w) {
		String what = w.length > 1 ? w[1] : "";
		String n = w.length > 2 ? w[2] : "";
		Level level = player.level();
		Scoreboard board = server.getScoreboard();
		switch (w[0]) {
			case "mine" -> { for (int i = n.isEmpty() ? 1 : Integer.parseInt(n); i > 0; i--) mine(block(what)); }
			case "kill" -> { for (int i = n.isEmpty() ? 1 : Integer.parseInt(n); i > 0; i--) if (spawn(what, 2) instanceof LivingEntity e) e.hurt(level.damageSources().playerAttack(player), e.getHealth()); }
			case "spawn" -> spawn(what, n.isEmpty() ? 5 : Integer.parseInt(n));
			case "place" -> place(block(what), Integer.parseInt(n));
			case "tick" -> { for (int i = what.isEmpty() ? 1 : Integer.parseInt(what); i > 0; i--) tick(); }
			case "die" -> player.hurt(level.damageSources().mobAttack(EntityType.ZOMBIE.create(level)), player.getHealth());
			case "hurt" -> { Mob m = nearest(mob(what)); player.hurt(level.damageSources().mobAttack(m), m.getType().attackDamage()); }
			case "end" -> {
				if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, Level.END))) return;
				player.changeDimension(server.getLevel(Level.END), 100.5, 49, 0.5);
				print("[teleport] " + player + " to the_end at " + player.position());
			}
			case "key" -> keys.stream().filter(k -> what.length() == 1 && k.getKey() == Character.toUpperCase(what.charAt(0))).findFirst().orElseThrow(() -> new IllegalArgumentException("no key mapping on " + what)).click();
			case "use" -> { if (player.getMainHandItem().isEmpty()) print("[use] nothing in hand"); else player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND); }
			case "hit" -> hit(nearest(null));
			case "scoreboard" -> {
				if (board.getObjective("ranked_rp") == null) throw new IllegalArgumentException("unknown objective: ranked_rp");
				board.getOrCreatePlayerScore(player, board.getObjective("ranked_rp")).set(Integer.parseInt(what));
				print("[scoreboard] set " + player + " ranked_rp to " + what);
			}
			case "hud" -> gui.render(new GuiGraphics(), new DeltaTracker() {});
			case "render" -> render();
			case "grief" -> grief(nearest(EntityType.ZOMBIE));
			case "status" -> {
				Objective rp = board.getObjective("ranked_rp");
				print("[status] " + player + " in " + level.dimension().path() + " at " + player.position() + ", health " + num(player.getHealth()) + ", effects " + player.getActiveEffects() + ", main hand " + player.getMainHandItem()
						+ ", inventory " + Stream.of(player.getInventory()).filter(s -> !s.isEmpty()).toList() + ", ranked_rp " + (rp == null ? "none" : board.getOrCreatePlayerScore(player, rp).get()));
				for (Entity e : level.entities) if (e != player) print("[status] " + e + " at " + e.position() + (e instanceof LivingEntity l ? ", health " + num(l.getHealth()) + ", fire " + e.getRemainingFireTicks() : "")
						+ (e instanceof Mob m ? ", target " + m.getTarget() + ", attributes " + m.getAttributes() : "") + ", data " + e.getPersistentData());
			}
			default -> throw new IllegalArgumentException("unknown command: " + w[0]);
		}
	}

	private static BlockState block(String name) { return known(BLOCKS, "block", name); }

	private static EntityType<?> mob(String name) { return known(MOBS, "mob", name); }

	private static <T> T known(Map<String, T> names, String kind, String name) {
		if (!names.containsKey(name)) throw new IllegalArgumentException("unknown " + kind + ": " + name);
		return names.get(name);
	}

	// D blocks in front: along the look, at feet level.
	private BlockPos front(int d) {
		Vec3 at = player.position().add(player.getLookAngle().scale(d));
		return new BlockPos((int) Math.floor(at.x), (int) Math.floor(player.getY()), (int) Math.floor(at.z));
	}

	private Mob nearest(EntityType<?> type) {
		return player.level().entities.stream().filter(e -> e instanceof Mob && e.isAlive() && (type == null || e.getType() == type)).map(Mob.class::cast)
				.min(Comparator.comparingDouble(player::distanceToSqr)).orElseThrow(() -> new IllegalArgumentException("no " + (type == null ? "mob" : type) + " in this world"));
	}

	private void mine(BlockState state) {
		BlockPos pos = front(1);
		player.level().setBlock(pos, state);
		if (state.getDestroySpeed(player.level(), pos) < 0) print("[block] " + state + " at " + pos + " can't be broken");
		else if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, player))) player.level().destroyBlock(pos, false, player);
	}

	private Entity spawn(String name, int d) {
		EntityType<?> type = mob(name);
		BlockPos pos = front(d);
		Entity entity = type.create(player.level());
		entity.moveTo(pos.x() + 0.5, pos.y(), pos.z() + 0.5, player.getYRot() + 180, 0);
		player.level().addFreshEntity(entity);
		return entity;
	}

	private void place(BlockState state, int d) {
		BlockPos centre = front(d);
		boolean alongX = Math.abs(player.getLookAngle().z) >= Math.abs(player.getLookAngle().x);
		for (int side = -1; side <= 1; side++) for (int up = 0; up < 2; up++) player.level().setBlock(new BlockPos(centre.x() + (alongX ? side : 0), centre.y() + up, centre.z() + (alongX ? 0 : side)), state);
		print("[block] wall of " + state + " placed, 3 wide and 2 high, centred on " + centre);
	}

	private void tick() {
		server.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	private void hit(Mob target) {
		CriticalHitEvent crit = new CriticalHitEvent(player, target, 1.5F, true);
		MinecraftForge.EVENT_BUS.post(crit);
		boolean critical = crit.getResult() == Event.Result.ALLOW || crit.getResult() == Event.Result.DEFAULT && crit.isVanillaCritical();
		ItemStack stack = player.getMainHandItem();
		float damage = (float) (1 + (stack.isEmpty() ? 0 : stack.getItem().getAttackDamage())) * (critical ? crit.getDamageModifier() : 1);
		if (target.hurt(player.level().damageSources().playerAttack(player), damage) && !stack.isEmpty()) stack.getItem().hurtEnemy(stack, target, player);
	}

	private void render() {
		for (Entity e : player.level().entities) {
			if (!(e instanceof LivingEntity living) || e == player) continue;
			PoseStack pose = new PoseStack();
			MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living, pose));
			print("[render] " + e + " drawn at scale " + num(pose.scale()[0]));
			MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, pose));
			if (!pose.clear()) throw new IllegalStateException("Pose stack not empty after drawing " + e);
		}
	}

	// The game rule mobGriefing is false here: only ALLOW lets the zombie grief.
	private void grief(Mob zombie) {
		EntityMobGriefingEvent event = new EntityMobGriefingEvent(zombie);
		MinecraftForge.EVENT_BUS.post(event);
		print("[grief] " + zombie + " may grief (mobGriefing false): " + (event.getResult() == Event.Result.ALLOW ? "yes" : "no"));
	}

	public static void print(String line) {
		String plain = line.replaceAll("§.", "");
		lines.add(plain);
		out.println(plain);
	}

	public static String num(double value) { return String.valueOf(Math.round(value * 100) / 100.0); }

	public static void main(String[] args) throws Exception {
		PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		ForgeLauncher game = new ForgeLauncher(console);
		game.join();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			console.println("> " + line.trim());
			try {
				game.run(line);
			} catch (RuntimeException e) {
				console.println("[error] " + e);
			}
		}
	}
}
