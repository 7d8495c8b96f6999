// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.*;

public final class KeyBindingHelper {
    /**
     * Adds the binding with no duplicate check, unlike Fabric, which throws when a binding is
     * registered twice.
     */
    public static class_304 registerKeyBinding(class_304 binding) { class_310.method_1551().keyBindings.add(binding); return binding; }
}
