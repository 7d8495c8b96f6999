// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import net.minecraftforge.fml.loading.ForgeLauncher;

public class GuiGraphics {
	public void fill(int x1, int y1, int x2, int y2, int color) { ForgeLauncher.print(String.format("[hud] fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color)); }
	/**
	 * Prints rather than draws and returns nothing, whereas Minecraft's drawString returns an int.
	 */
	public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) { ForgeLauncher.print("[hud] text \"" + text + "\" at " + x + "," + y); }
}
