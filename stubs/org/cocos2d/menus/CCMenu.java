// Stand-in for cocos2d-android: a layer of buttons; a touch on a visible one
// activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	/**
	 * Cocos2d centers a new menu; this stub doesn't.
	 */
	private CCMenu(CCMenuItemSprite... items) {
		setIsTouchEnabled(true);
		for (CCMenuItemSprite item : items) addChild(item);
	}
	public static CCMenu menu(CCMenuItemSprite... items) { return new CCMenu(items); }

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		for (int i = children.size() - 1; i >= 0; i--) {
			CCNode item = children.get(i);
			if (item.getVisible() && CGRect.containsPoint(item.getBoundingBox(), CGPoint.ccp(p.x - position.x, p.y - position.y))) {
				((CCMenuItemSprite) item).activate();
				return true;
			}
		}
		return false;
	}
}
