// Stand-in for cocos2d-android: runs an action again each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction action;

	private CCRepeatForever(CCFiniteTimeAction action) { this.action = action; }
	public static CCRepeatForever action(CCFiniteTimeAction action) { return new CCRepeatForever(action); }

	@Override
	public void start(CCNode node) { super.start(node); action.start(node); }
	@Override
	public boolean step(float dt) {
		// Time past the end of a round is dropped here; cocos2d's CCRepeatForever carries it into
		// the next round.
		if (action.step(dt)) action.start(target);
		return false;
	}
}
