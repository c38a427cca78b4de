// Stand-in for cocos2d-android: frames shown one after another, delay seconds each.
package org.cocos2d.nodes;

public class CCAnimation {
	public final float delay;
	public final CCSpriteFrame[] frames;

	public CCAnimation(float delay, CCSpriteFrame... frames) { this.delay = delay; this.frames = frames; }
}
