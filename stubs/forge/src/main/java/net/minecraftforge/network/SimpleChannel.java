// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
	final ResourceLocation name;
	final int version;
	final Channel.VersionTest acceptedVersions;
	final Map<Integer, MessageBuilder<?>> messages = new HashMap<>();
	SimpleChannel(ResourceLocation name, int version, Channel.VersionTest acceptedVersions) { this.name = name; this.version = version; this.acceptedVersions = acceptedVersions; }
	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id, direction); }

	@SuppressWarnings("unchecked")
	public <M> void send(M message, PacketDistributor.PacketTarget target) {
		MessageBuilder<M> m = (MessageBuilder<M>) messages.values().stream().filter(b -> b.type == message.getClass()).findFirst().orElse(null);
		if (m == null || m.direction != target.direction()) throw new IllegalStateException("no " + target.direction() + " " + message.getClass().getSimpleName() + " on " + name);
		Minecraft client = Minecraft.getInstance();
		if (!acceptedVersions.accepts(Channel.VersionTest.Status.PRESENT, version) || client.player == null) return;
		// Unlike Forge, nothing goes over a network: the message is encoded, decoded at once and
		// passed to its handler in this process.
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer()).writeVarInt(m.id);
		m.encoder.accept(message, buffer);
		MessageBuilder<M> in = (MessageBuilder<M>) messages.get(buffer.readVarInt());
		M received = in.decoder.apply(buffer);
		MinecraftServer server = client.getSingleplayerServer();
		// Client-bound handlers run on the calling thread with a null player; server-bound ones go
		// to the singleplayer server.
		if (in.direction == NetworkDirection.PLAY_TO_CLIENT) in.consumer.accept(received, new CustomPayloadEvent.Context(null));
		else server.execute(() -> in.consumer.accept(received, new CustomPayloadEvent.Context(server.getPlayerByName(client.player.getScoreboardName()))));
	}

	public class MessageBuilder<M> {
		final Class<M> type;
		final int id;
		final NetworkDirection direction;
		BiConsumer<M, FriendlyByteBuf> encoder;
		Function<FriendlyByteBuf, M> decoder;
		BiConsumer<M, CustomPayloadEvent.Context> consumer;
		MessageBuilder(Class<M> type, int id, NetworkDirection direction) { this.type = type; this.id = id; this.direction = direction; }
		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) { this.consumer = consumer; return this; }
		public void add() { messages.put(id, this); }
	}
}
