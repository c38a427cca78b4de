/*
 * Draws text with a drop shadow by stacking two labels with the same text on a transparent sprite.
 * The constructor positions the sprite and adds it to nodeDes itself, so callers only create it.
 * setString keeps both copies showing the same text.
 */
package com.bramenex.incredibleshadow;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class CCShadowLabel extends CCSprite {
	CCLabel             m_lbtMain, m_lbtShadow;
	public CCShadowLabel(String stText, float cX, float cY, String stFnt, ccColor3B colMain, ccColor3B colShadow, int nFontSize, CCNode nodeDes) {
		super("transparent.png");
		m_lbtShadow = Global.newLabel_noScale(stText, getBoundingBox().size.width/2, getBoundingBox().size.height /2, stFnt, nFontSize, colShadow, this);
		// The main copy sits 5/g_fScaleR higher than the shadow copy, so the shadow shows just
		// below it.
		m_lbtMain = Global.newLabel_noScale(stText, getBoundingBox().size.width/2, getBoundingBox().size.height /2+5/Global.g_fScaleR, stFnt, nFontSize, colMain, this);
		Global.setScale(this, 1);
		this.setPosition(CGPoint.ccp(cX, cY));
		nodeDes.addChild(this, Global.ZORDER_LABEL);
	}
	
	public void setString(String stText) {
		m_lbtShadow.setString(stText);
		m_lbtMain.setString(stText);
	}
}
