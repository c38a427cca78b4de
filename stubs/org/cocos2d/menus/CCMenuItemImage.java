// Stand-in for cocos2d-android: a button made from two image files.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	private CCMenuItemImage(String normal, String pressed, Object target, String selector) {
		super(new CCSprite(normal), new CCSprite(pressed), target, selector);
	}
	public static CCMenuItemImage item(String normal, String pressed, Object target, String selector) {
		return new CCMenuItemImage(normal, pressed, target, selector);
	}
}
