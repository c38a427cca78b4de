/*
 * Menu layer with the background, the best score held in Global, and one play button whose handler
 * passes on to EndLayer.onPlay, so a run starts the same way from here and from the end screen.
 */
package com.bramenex.incredibleshadow;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MenuScene extends CCLayer {
	public MenuScene() {
		Global.newSprite("bg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, 0, 0);
		new CCShadowLabel(String.format("BEST %d", Global.g_nMaxScore), Global.G_SWIDTH/2, Global.getY(400), "Roboto-Light.ttf",
				ccColor3B.ccc3(255, 255, 255), ccColor3B.ccBLACK, 60, this);

		CCMenu cMenu = CCMenu.menu(Global.newButton("play", Global.G_SWIDTH/2, Global.getY(820), this, "onPlay", true, 1));
		cMenu.setPosition(CGPoint.ccp(0, 0));
		this.addChild(cMenu, 10);
	}

	public void onPlay(Object sender) {
		EndLayer.onPlay(sender);
	}
}
