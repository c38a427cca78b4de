// Stand-in for cocos2d-android: an image node, sized from its frame.
package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Colour and opacity are only stored here and change nothing on screen, unlike cocos2d, where they
 * tint and fade the drawn sprite.
 */
public class CCSprite extends CCNode {
	protected ccColor3B color = ccColor3B.ccc3(255, 255, 255);
	protected int opacity = 255;
	private CCSpriteFrame frame;

	protected CCSprite() { anchorPoint = CGPoint.ccp(0.5f, 0.5f); }
	public CCSprite(String file) { this(); setDisplayFrame(new CCSpriteFrame(file)); }

	public void setDisplayFrame(CCSpriteFrame f) { frame = f; contentSize = f.size; }
	public CCSpriteFrame displayedFrame() { return frame; }
	public void setColor(ccColor3B c) { color = c; }
	public void setOpacity(int o) { opacity = o; }
}
