// Stand-in for cocos2d-android: a node that may take the view's touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled;

	public void setIsTouchEnabled(boolean enabled) { touchEnabled = enabled; }
	public boolean isTouchEnabled() { return touchEnabled; }
	/** A finger went down; true when the touch was used. */
	public boolean ccTouchesBegan(MotionEvent event) { return false; }
}
