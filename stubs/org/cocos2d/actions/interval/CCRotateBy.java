// Stand-in for cocos2d-android: turns a node by an angle in degrees.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCFiniteTimeAction {
	protected final float angle;
	protected float from;

	protected CCRotateBy(float duration, float angle) { super(duration); this.angle = angle; }
	public static CCRotateBy action(float duration, float angle) { return new CCRotateBy(duration, angle); }

	@Override
	public void start(CCNode node) { super.start(node); from = node.getRotation(); }
	@Override
	public void update(float t) { target.setRotation(from + angle * t); }
}
