// Stand-in for Minecraft's LayeredDraw.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public class LayeredDraw {
	final Map<ResourceLocation, Layer> layers = new LinkedHashMap<>();
	public LayeredDraw add(ResourceLocation id, Layer layer) { layers.put(id, layer); return this; }
	/**
	 * Unlike Minecraft, no depth step is added between layers.
	 */
	public void render(GuiGraphics graphics, DeltaTracker delta) { layers.values().forEach(l -> l.render(graphics, delta)); }

	public interface Layer {
		void render(GuiGraphics graphics, DeltaTracker delta);
	}
}
