package com.bramenex.incredibleshadow;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class SplashLayer extends CCLayer {
public SplashLayer()
{
	//加入背景
	Global.newSprite("Default", ( Global.G_SWIDTH / 2f ), (Global.G_SHEIGHT / 2f ), this, 0, 0); 
	
	// The logo shares z-order 0 with the background and draws above it, being added later; the last
	// argument is the scale mode, 1 keeping the logo's proportions.
	Global.newSprite("sprLogo", ( Global.G_SWIDTH / 2f ), (Global.G_SHEIGHT / 2f ), this, 0, 1); 
	
	// Waits five seconds, then calls goGameLayer by name via reflection, so renaming that method
	// breaks the switch without a compile error.
	this.runAction(CCSequence.actions(CCFiniteTimeAction.action(5f), CCCallFuncN.action(this, "goGameLayer")));
}

public void goGameLayer(Object sender)
{	
	CCScene scene = CCScene.node();
	// Menu is wrapped in a fresh scene because replaceScene takes a CCScene.
	scene.addChild(new MenuScene());
	CCDirector.sharedDirector().replaceScene(scene);
}
}
