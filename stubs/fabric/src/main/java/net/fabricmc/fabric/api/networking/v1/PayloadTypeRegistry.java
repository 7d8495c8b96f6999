// Stand-in for Fabric API's PayloadTypeRegistry: each payload is encoded with its codec into a buffer and decoded from it.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.*;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>(), S2C = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();
    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }
    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }
    /**
     * Overwrites a codec already registered on the id, where Fabric throws on a second
     * registration.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) { codecs.put(id, codec); }
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> T carry(PayloadTypeRegistry<class_9129> direction, T payload) {
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) direction.codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("unregistered payload " + payload.method_56479().id());
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
