// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public class FMLJavaModLoadingContext {
	static FMLJavaModLoadingContext current;
	final EventBus modEventBus = new EventBus();
	public FMLJavaModLoadingContext() { current = this; }
	/**
	 * Gives the last constructed instance, or null before any, while Forge gives the loading mod's
	 * context.
	 */
	public static FMLJavaModLoadingContext get() { return current; }
	public EventBus getModEventBus() { return modEventBus; }
}
