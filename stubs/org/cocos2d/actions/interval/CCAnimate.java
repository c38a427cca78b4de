// Stand-in for cocos2d-android: shows an animation's frames on a sprite.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCFiniteTimeAction {
	private final CCAnimation animation;

	private CCAnimate(CCAnimation animation) { super(animation.delay * animation.frames.length); this.animation = animation; }
	public static CCAnimate action(CCAnimation animation) { return new CCAnimate(animation); }

	@Override
	public void update(float t) {
		// This stub never puts back the sprite's original frame when the animation ends, which
		// cocos2d's CCAnimate does by default.
		int n = animation.frames.length;
		((CCSprite) target).setDisplayFrame(animation.frames[Math.min(n - 1, (int) (t * n))]);
	}
}
