// Stand-in for Fabric API's ClientPlayNetworking: the client's player is the server's own player object.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
    private static final Map<Object, Object> RECEIVERS = new HashMap<>();
    /**
     * Replaces any existing receiver, where Fabric keeps the first one and returns false.
     */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) { RECEIVERS.put(id, handler); }
    public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.put(channel, handler); }
    /**
     * Calls the server receiver directly as the client's player, with no connection check and no
     * network send.
     */
    public static void send(class_8710 payload) { ServerPlayNetworking.receive(player(), PayloadTypeRegistry.carry(PayloadTypeRegistry.playC2S(), payload)); }
    public static void send(class_2960 channel, class_2540 buf) { ServerPlayNetworking.receive(player(), channel, PacketByteBufs.carry(buf)); }
    private static class_3222 player() { return (class_3222) class_310.method_1551().field_1724; }
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }
    public static void receive(class_2960 channel, class_2540 buf) {
        if (RECEIVERS.get(channel) instanceof PlayChannelHandler handler) handler.receive(class_310.method_1551(), new class_634(), buf, ClientPlayNetworking::send);
    }
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
    public interface PlayChannelHandler { void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender); }
    public record Context(class_310 client) {}
}
