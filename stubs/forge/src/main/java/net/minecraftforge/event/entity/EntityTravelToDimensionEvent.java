// Stand-in for Forge's EntityTravelToDimensionEvent.
package net.minecraftforge.event.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class EntityTravelToDimensionEvent extends EntityEvent {
	final ResourceLocation dimension;
	public EntityTravelToDimensionEvent(Entity entity, ResourceLocation dimension) { super(entity); this.dimension = dimension; }
	public ResourceLocation getDimension() { return dimension; }
}
