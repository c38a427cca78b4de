// Stand-in for cocos2d-android: runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	private CCSequence(CCFiniteTimeAction... actions) { super(0); this.actions = actions; }
	public static CCSequence actions(CCFiniteTimeAction... actions) { return new CCSequence(actions); }

	@Override
	public void start(CCNode node) { super.start(node); current = 0; actions[0].start(node); }
	@Override
	public boolean step(float dt) {
		while (actions[current].step(dt)) {
			if (++current == actions.length) return true;
			actions[current].start(target);
			// The next action starts with no time here; cocos2d's sequence passes it the leftover.
			dt = 0;
		}
		return false;
	}
}
