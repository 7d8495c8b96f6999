// Stand-in for Fabric API's ServerPlayNetworking: payloads (1.21) and channels (1.20.1) between the server and the client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<Object, Object> RECEIVERS = new HashMap<>();
    /**
     * A second registration for the same id silently replaces the first here, whereas Fabric
     * refuses it and returns false.
     */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) { RECEIVERS.put(id, handler); }
    public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.put(channel, handler); }
    /**
     * The player argument is ignored and the payload goes straight to the in-process client
     * receiver, while Fabric sends a packet over that player's connection.
     */
    public static void send(class_3222 player, class_8710 payload) { ClientPlayNetworking.receive(PayloadTypeRegistry.carry(PayloadTypeRegistry.playS2C(), payload)); }
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) { ClientPlayNetworking.receive(channel, PacketByteBufs.carry(buf)); }
    public static PacketSender sender(class_3222 player) { return (channel, buf) -> send(player, channel, buf); }
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(player.method_5682(), player));
    }
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        if (RECEIVERS.get(channel) instanceof PlayChannelHandler handler) handler.receive(player.method_5682(), player, player.networkHandler, buf, sender(player));
    }
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
    public interface PlayChannelHandler { void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender); }
    public record Context(MinecraftServer server, class_3222 player) {}
}
