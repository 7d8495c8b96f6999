// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	/**
	 * Each pose holds only x, y and z scale factors, not Minecraft's full matrices.
	 */
	final Deque<float[]> poses = new ArrayDeque<>();
	public PoseStack() { poses.push(new float[] {1, 1, 1}); }
	public void pushPose() { poses.push(poses.peek().clone()); }
	public void popPose() { poses.pop(); }
	public void scale(float x, float y, float z) { float[] p = poses.peek(); p[0] *= x; p[1] *= y; p[2] *= z; }
	public float[] scale() { return poses.peek().clone(); }
	public boolean clear() { return poses.size() == 1; }
}
