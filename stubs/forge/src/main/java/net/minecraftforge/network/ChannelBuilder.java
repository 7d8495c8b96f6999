// Stand-in for Forge's ChannelBuilder.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
	final ResourceLocation name;
	int version;
	Channel.VersionTest acceptedVersions = (status, version) -> true;
	private ChannelBuilder(ResourceLocation name) { this.name = name; }
	public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }
	public ChannelBuilder networkProtocolVersion(int version) { this.version = version; return this; }
	public ChannelBuilder acceptedVersions(Channel.VersionTest test) { acceptedVersions = test; return this; }
	/**
	 * Unlike Forge, this builds the channel without registering it anywhere.
	 */
	public SimpleChannel simpleChannel() { return new SimpleChannel(name, version, acceptedVersions); }
}
