// Stand-in for cocos2d-android: something a node does over time.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode node) { target = node; }
	/** Moves the action on by dt seconds; true once it is over. */
	public abstract boolean step(float dt);
}
