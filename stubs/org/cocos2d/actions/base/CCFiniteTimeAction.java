// Stand-in for cocos2d-android: an action that lasts duration seconds;
// action(d) itself only waits.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCFiniteTimeAction extends CCAction {
	protected final float duration;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) { this.duration = duration; }
	public static CCFiniteTimeAction action(float duration) { return new CCFiniteTimeAction(duration); }

	@Override
	public void start(CCNode node) { super.start(node); elapsed = 0; }
	@Override
	public boolean step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
		return elapsed >= duration;
	}
	/** Shows the action at t, from 0 at its start to 1 at its end. */
	public void update(float t) {}
}
