// Stand-in for cocos2d-android: moves a node in a straight line to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCFiniteTimeAction {
	private final CGPoint to;
	private CGPoint from;

	private CCMoveTo(float duration, CGPoint to) { super(duration); this.to = to; }
	public static CCMoveTo action(float duration, CGPoint to) { return new CCMoveTo(duration, to); }

	@Override
	public void start(CCNode node) { super.start(node); from = node.getPosition(); }
	@Override
	public void update(float t) { target.setPosition(CGPoint.ccp(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t)); }
}
