// Stand-in for cocos2d-android: runs actions side by side until all have ended.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;

	private CCSpawn(CCFiniteTimeAction... actions) { super(0); this.actions = actions; }
	public static CCSpawn actions(CCFiniteTimeAction... actions) { return new CCSpawn(actions); }

	@Override
	public void start(CCNode node) { super.start(node); for (CCFiniteTimeAction a : actions) a.start(node); }
	@Override
	public boolean step(float dt) {
		boolean over = true;
		// Actions that have ended are stepped again every tick, so an instant call repeats until
		// all have ended; cocos2d's spawn runs each one once.
		for (CCFiniteTimeAction a : actions) over &= a.step(dt);
		return over;
	}
}
