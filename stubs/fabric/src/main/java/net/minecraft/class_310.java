// Stand-in for Minecraft's MinecraftClient (class_310): execute runs the task at once.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static class_310 instance;
    public class_1657 field_1724;
    public final class_327 field_1772 = new class_327();
    public final List<class_304> keyBindings = new ArrayList<>();
    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
    public void execute(Runnable task) { task.run(); }
}
