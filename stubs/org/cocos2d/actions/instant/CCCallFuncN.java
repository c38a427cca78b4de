// Stand-in for cocos2d-android: calls receiver's public method
// selector(Object node) with the node that runs it.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object receiver;
	private final String selector;

	private CCCallFuncN(Object receiver, String selector) { super(0); this.receiver = receiver; this.selector = selector; }
	public static CCCallFuncN action(Object receiver, String selector) { return new CCCallFuncN(receiver, selector); }

	@Override
	public void update(float t) { CCNode.perform(receiver, selector, Object.class, target); }
}
