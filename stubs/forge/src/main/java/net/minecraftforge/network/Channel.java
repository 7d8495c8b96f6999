// Stand-in for Forge's Channel.
package net.minecraftforge.network;

public class Channel {
	public interface VersionTest {
		boolean accepts(Status status, int version);

		enum Status { PRESENT }
	}
}
