// Stand-in for cocos2d-android: turns a node to an angle in degrees.
package org.cocos2d.actions.interval;

public class CCRotateTo extends CCRotateBy {
	private CCRotateTo(float duration, float angle) { super(duration, angle); }
	public static CCRotateTo action(float duration, float angle) { return new CCRotateTo(duration, angle); }

	/**
	 * This turns directly; cocos2d takes the shorter way.
	 */
	@Override
	public void update(float t) { target.setRotation(from + (angle - from) * t); }
}
