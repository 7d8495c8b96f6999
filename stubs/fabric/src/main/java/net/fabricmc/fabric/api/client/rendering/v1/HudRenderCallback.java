// Stand-in for Fabric API's HudRenderCallback, taking the 1.21 listener and the 1.20.1 one (with a float tick delta).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public interface HudRenderCallback {
    Events EVENT = new Events();
    void onHudRender(class_332 drawContext, class_9779 tickCounter);
    interface TickDelta { void onHudRender(class_332 drawContext, float tickDelta); }
    final class Events extends Event<HudRenderCallback> {
        public void register(TickDelta listener) { register((HudRenderCallback) (context, counter) -> listener.onHudRender(context, 1.0f)); }
    }
}
