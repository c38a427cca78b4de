/*
 * Runs one round of a side-scrolling jump game on a cocos2d layer. The first tap starts play, and
 * later taps make the hero jump, up to four times before landing. A timer every 0.02 seconds moves
 * blocks left, applies gravity to a shared vertical speed and spawns block pairs. Collisions land
 * the hero, add points or start a fall. An invisible proxy sprite moves up and down with the hero
 * and is used for every hit test, and gameOver swaps in an EndLayer scene.
 */
package com.bramenex.incredibleshadow;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class GameScene extends CCLayer {
	/**
	 * Every moving block. onTimer walks it from the end so that removing an entry mid-loop does
	 * not skip the next one.
	 */
	ArrayList<CCSprite> m_aryObstacles = new ArrayList<CCSprite>();
	
	CCLabel m_lbScore;
	CCSprite m_spHero;
	/**
	 * Collision proxy with opacity 0. Its vertical position is changed in step with m_spHero's.
	 */
	CCSprite m_spTmp;
	/**
	 * Jumps since the last landing. The touch handler caps it at 4, and the landing branch in
	 * onTimer resets it to 0.
	 */
	int m_nTap;	
	float m_fDX, m_fDY;
	
	CCAction m_actRun;
	/**
	 * Ticks since the last jump or landing. Gravity subtracts 0.09 times this value each tick, so
	 * the fall accelerates.
	 */
	int		m_nPastTime;
	/**
	 * Ticks since the last spawn. Starting at 30 makes the first pair appear after 41 ticks
	 * instead of 71.
	 */
	int		m_nCnt;
	
	/**
	 * Allows one point per landing. Each jump sets it back to true.
	 */
	boolean m_bScorable;
	CCSprite m_spTaplogo; 
	
	public GameScene() {
		setIsTouchEnabled(true);
		initVar();
		createBack();
		createMenu();
	}
	
	
	public void initVar(){
		m_bStart = false;
		m_actRun = CCRepeatForever.action(CCAnimate.action(Global.g_frmHero[Global.g_nSelectedCharacter]));
		// Horizontal scroll per tick, applied to every block.
		m_fDX = 10 * Global.G_SCALEX / Global.g_fScaleR;
		m_nCnt = 30;
		m_bScorable = true;
	}
	
	public void createBack(){		
		//create background
		Global.newSprite("bg", Global.G_SWIDTH/2,Global.G_SHEIGHT/2, this, -1, 0);
		
		//create hero
		m_spHero = Global.newSprite("man" + (Global.g_nSelectedCharacter+1) + "_0", Global.getX(100), Global.getY(800), this, 1, 1);
		m_spHero.runAction(m_actRun);
		m_spHero.setScale(Global.G_SCALEX * 0.6f);
		m_spHero.setAnchorPoint(CGPoint.ccp(0.5f, 0));
		
		m_spTaplogo = Global.newSprite("tap_logo", Global.getX(100), Global.getY(700), this, 0, 1);
		m_spTaplogo.setAnchorPoint(CGPoint.ccp(0,0));
		
		//create starting block and tmp hero		
		CCSprite sprt = Global.newSprite("sprBlock", Global.getX(0), Global.getY(800), this, 0, 0);
		sprt.setAnchorPoint(CGPoint.ccp(0, 1));
		// Tag 100 marks blocks the hero can stand on, and tag 200 is treated as a +10 pickup.
		sprt.setTag(100);
		sprt.setScale(Global.G_SCALEX*2);
		sprt.setColor(ccColor3B.ccRED);
		m_aryObstacles.add(sprt);
		m_spTmp = Global.newSprite("hero" + (Global.g_nSelectedCharacter+1) + "_rotate", Global.getX(100), sprt.getPosition().y, this, 1, 1);
		m_spTmp.setScale(Global.G_SCALEX * 0.3f);
		m_spTmp.setAnchorPoint(CGPoint.ccp(0.5f, -0.1f));
		m_spTmp.setOpacity(0);
		
		
		// The score carries over unless the round was entered from the menu.
		if (Global.g_bFromMenu)
		{
			Global.g_nScore = 0;
		}
		//score
		m_lbScore = CCLabel.makeLabel(String.format("%d",Global.g_nScore),"Roboto",50*Global.G_SCALEX);
		m_lbScore.setPosition(CGPoint.ccp(Global.getX(610),Global.getY(50)));
		m_lbScore.setAnchorPoint(CGPoint.ccp(1, 0.5f));
		m_lbScore.setColor(ccColor3B.ccBLACK);
		addChild(m_lbScore, Global.ZORDER_LABEL);
		
		//create timer
		schedule("onTimer", 0.02f);
		
	}
	
	public void createMenu(){
		
	}
	
	boolean m_bStart;
	public void onTimer(float t){
		
		if (!m_bStart)	return;
		
		//set next frame
		m_nCnt++;
		// Example: after a jump sets the speed to 15 scaled units, the next ticks subtract 0,
		// 0.09, 0.18 and so on, so the hero rises, slows and then falls.
		m_fDY = (float) (m_fDY - 0.09 * m_nPastTime);
		m_nPastTime ++;
		
		CCSprite sprt;
		for (int i = m_aryObstacles.size()-1; i >= 0; i --){
			sprt = m_aryObstacles.get(i);
			sprt.setPosition(CGPoint.ccpAdd(sprt.getPosition(), CGPoint.ccp(-m_fDX, 0)));
			
			// Checked before the hit test so that a block's top surface counts as ground.
			if (sprt.getTag() == 100 && onSurface(sprt,m_spTmp.getBoundingBox())){
				if (m_bScorable){
					Global.g_nScore ++;					
					Global.playEffect(R.raw.sfx_score);
					
					m_bScorable = false;
				}
				m_fDY = 0;
				// Holding the speed at 0 with the counter at 10 keeps the hero resting on the
				// block while the proxy touches it.
				m_nPastTime = 10;
				// The snap and landing animation run only on the first grounded tick after a jump.
				if (m_nTap > 0){
					m_spHero.stopAllActions();
					m_spHero.setRotation(0);
					m_spHero.setAnchorPoint(CGPoint.ccp(0.5f, 0));
					m_spHero.setPosition(CGPoint.ccp(m_spHero.getPosition().x, sprt.getPosition().y));
					m_spTmp.setPosition(CGPoint.ccp(m_spTmp.getPosition().x, sprt.getPosition().y));
					m_spHero.runAction(CCSequence.actions(CCAnimate.action(Global.g_frmLanding[Global.g_nSelectedCharacter]), CCCallFuncN.action(this, "onStart")));
					m_nTap = 0;
				}
			}

			if (CGRect.intersects(sprt.getBoundingBox(), m_spTmp.getBoundingBox())){
				
				if (sprt.getTag() == 200){
					Global.g_nScore += 10;
					Global.playEffect(R.raw.sfx_score);
					m_aryObstacles.remove(sprt);
					sprt.removeFromParentAndCleanup(true);
					// Returning skips the hero movement, spawning and label update for this tick.
					return;
				}else{
					
					Global.playEffect(R.raw.sfx_hit);
					
					m_spHero.stopAllActions();
					setIsTouchEnabled(false);
					// Stops onTimer before onFalling is scheduled, so only one of them drives the
					// hero.
					unscheduleAllSelectors();
					
					// Screen shake with shrinking swings that sum to zero rotation:
					// 2-2+1-1+0.5-0.5+0.3-0.3+0.1-0.1.
					runAction(CCSequence.actions(CCRotateBy.action(0.05f, 2), 
							CCRotateBy.action(0.05f, -2),
							CCRotateBy.action(0.05f, 1), 
							CCRotateBy.action(0.05f, -1),
							CCRotateBy.action(0.05f, 0.5f), 
							CCRotateBy.action(0.05f, -0.5f),
							CCRotateBy.action(0.05f, 0.3f), 
							CCRotateBy.action(0.05f, -0.3f),
							CCRotateBy.action(0.05f, 0.1f), 
							CCRotateBy.action(0.05f, -0.1f)));
					
					
					m_nPastTime = 0;					
					m_fDY = 0;
					m_spHero.setRotation(0);
					// Knocks the hero back 50 scaled units while it falls.
					m_spHero.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(m_spHero.getPosition().x - 50*Global.G_SCALEX / Global.g_fScaleR, m_spHero.getPosition().y)));
					m_spHero.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmFalling[Global.g_nSelectedCharacter])));


					schedule("onFalling", 0.01f);					
					
					return;
				}
			}else if (sprt.getPosition().x < -Global.G_SWIDTH){
				m_aryObstacles.remove(sprt);
				sprt.removeFromParentAndCleanup(true);
			}
		}
		m_spHero.setPosition(CGPoint.ccpAdd(m_spHero.getPosition(), CGPoint.ccp(0, m_fDY)));
		m_spTmp.setPosition(CGPoint.ccpAdd(m_spTmp.getPosition(), CGPoint.ccp(0, m_fDY)));
		
		if  (m_spHero.getPosition().y < -50){
			setIsTouchEnabled(false);
			gameOver();
		}
		
		// Spawns a pair with h from 0 to 149 and x from 640 to 739. For h=50, the upper block's
		// bottom sits 170 units above the screen centre and the lower block's top sits 70 units
		// above it, leaving a 240-unit gap.
		if (m_nCnt > 70){
			m_nCnt = 0;
			
			int h = (int) (Math.random()*1000)%150;
			int xx = (int) (Math.random()*1000)%100 + 640;
			float ss = (int) (Math.random() * 1000)%4 * 0.1f + 0.8f;
			// Each colour channel is between 100 and 254.
			ccColor3B clr = ccColor3B.ccc3((int) (Math.random()*155)+100, (int) (Math.random()*155)+100, (int) (Math.random()*155)+100);
			
			sprt = Global.newSprite("sprBlock", Global.getX(xx), Global.G_SHEIGHT/2 + (h+120)*Global.G_SCALEY/ Global.g_fScaleR, this, 0, 0);
			sprt.setAnchorPoint(CGPoint.ccp(0, 0));
			sprt.setScale(Global.G_SCALEX);
			sprt.setColor(clr);
			m_aryObstacles.add(sprt);
			
			sprt = Global.newSprite("sprBlock", Global.getX(xx), Global.G_SHEIGHT/2 + (h-120)*Global.G_SCALEY/ Global.g_fScaleR, this, 0, 0);
			
			sprt.setAnchorPoint(CGPoint.ccp(0, 1));
			sprt.setScaleX(Global.G_SCALEX);
			sprt.setColor(clr);
			// Only the lower block of the pair is tagged to be stood on.
			sprt.setTag(100);
			m_aryObstacles.add(sprt);
			
		}
		
		m_lbScore.setString(String.format("%d",Global.g_nScore));
	}
	
	/**
	 * Fall after a crash, with slightly stronger gravity (0.1), no obstacles and no touch input,
	 * until the hero leaves the bottom.
	 */
	public void onFalling(float f){
		//set next frame
		
		m_fDY = (float) (m_fDY - 0.1 * m_nPastTime);
		m_nPastTime ++;
		
		m_spHero.setPosition(CGPoint.ccpAdd(m_spHero.getPosition(), CGPoint.ccp(0, m_fDY)));		
		
		if  (m_spHero.getPosition().y < -50){			
			gameOver();
		}
	}
	
	
	public void gameOver(){
		// Stops the timers so that neither one keeps moving sprites after the scene is replaced.
		unscheduleAllSelectors();
		CCScene scene = CCScene.node();
		EndLayer endlayer = new EndLayer();
		scene.addChild(endlayer);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Called when the landing animation ends. It restarts the looping run animation.
	 */
	public void onStart(Object obj){
		m_spHero.stopAllActions();
		m_spHero.setRotation(0);
		m_spHero.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmHero[Global.g_nSelectedCharacter])));
		
	}
	/**
	 * Builds a 30-unit strip that starts at the block's position, which is the top edge for
	 * tag-100 blocks because of their (0,1) anchor, and tests it against the proxy box.
	 */
	public boolean onSurface(CCSprite obj, CGRect ground){
		CGRect  rt = CGRect.make(obj.getPosition().x, obj.getPosition().y, obj.getBoundingBox().size.width, 30*Global.G_SCALEY/ Global.g_fScaleR);
		return CGRect.intersects(rt, ground);
	}	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint pt = CGPoint.make(event.getX(), event.getY());
		CCDirector.sharedDirector().convertToGL(pt);
		
		// The first tap only starts the timer logic and hides the tap prompt.
		if (!m_bStart){
			m_bStart = true;
			m_spTaplogo.setVisible(false);
			
		}else{
			if (m_nTap  < 4){
				m_bScorable = true;
				
				m_spHero.stopAllActions();
				if (m_nTap == 0){
					// On the first jump, a centred anchor makes the spin turn around the hero's
					// middle; landing sets the anchor back to (0.5, 0).
					m_spHero.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
					Global.playEffect(R.raw.sfx_jump);
				}else{
					Global.playEffect(R.raw.sfx_air_jump);
				}
				
				// Lifts both the hero and the proxy 40 scaled units before the upward speed of 15
				// takes over.
				m_spHero.setPosition(CGPoint.ccpAdd(m_spHero.getPosition(), CGPoint.ccp(0, Global.G_SCALEY * 40/Global.g_fScaleR)));
				m_spTmp.setPosition(CGPoint.ccpAdd(m_spTmp.getPosition(), CGPoint.ccp(0, Global.G_SCALEY * 40/Global.g_fScaleR)));
				// Three full turns in one second, then a snap to 0 degrees, then the landing
				// frames.
				m_spHero.runAction(CCSequence.actions(CCSpawn.actions(CCAnimate.action(Global.g_frmRotate[Global.g_nSelectedCharacter]), CCRotateBy.action(1, 360*3)), 
						CCRotateTo.action(0, 0), CCAnimate.action(Global.g_frmLanding[Global.g_nSelectedCharacter])));
				
				m_nTap ++;
				m_nPastTime = 0;
				m_fDY = 15*Global.G_SCALEX / Global.g_fScaleR;
			}			
		}
		

		return super.ccTouchesBegan(event);
	}	
	public void dealloc(){
		stopAllActions();
	}
}
