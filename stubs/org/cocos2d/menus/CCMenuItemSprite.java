// Stand-in for cocos2d-android: a button made of two images, normal and
// pressed; activating it calls target's public method selector(Object sender).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItemSprite extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItemSprite(CCNode normal, CCNode pressed, Object target, String selector) {
		this.target = target;
		this.selector = selector;
		anchorPoint = CGPoint.ccp(0.5f, 0.5f);
		contentSize = normal.getContentSize();
		// Never shown here; cocos2d shows it while held.
		pressed.setVisible(false);
		addChild(normal);
		addChild(pressed);
	}
	public static CCMenuItemSprite item(CCNode normal, CCNode pressed, Object target, String selector) {
		return new CCMenuItemSprite(normal, pressed, target, selector);
	}
	public void activate() { perform(target, selector, Object.class, this); }
}
