// Stand-in for Minecraft's DrawContext (class_332): its draw calls print.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) { System.out.printf("[hud] fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color); }
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { System.out.printf("[hud] text \"%s\" at %d,%d%n", text.getString(), x, y); return 0; }
}
