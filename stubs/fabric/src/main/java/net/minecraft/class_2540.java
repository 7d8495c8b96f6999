// Stand-in for Minecraft's PacketByteBuf (class_2540): the bytes are held in a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    public final ByteBuf buf;
    public class_2540(ByteBuf buf) { this.buf = buf; }
    public class_2540 method_53002(int value) { buf.writeInt(value); return this; }
    public ByteBuf writeInt(int value) { return buf.writeInt(value); }
    public int readInt() { return buf.readInt(); }
}
