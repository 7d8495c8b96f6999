// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	final ResourceLocation tabKey;
	final List<ItemStack> entries;
	public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey, List<ItemStack> entries) { this.tabKey = tabKey; this.entries = entries; }
	public ResourceLocation getTabKey() { return tabKey; }
	public void accept(Supplier<? extends Item> item) { entries.add(new ItemStack(item.get())); }
}
