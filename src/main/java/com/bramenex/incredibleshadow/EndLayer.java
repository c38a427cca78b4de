/*
 * Game-over screen. It shows the last score and the best score, raises the best score when it is
 * beaten, shows a reward badge by score band, and shows an animated hero that can be cycled among
 * three characters. The choice is kept in Global.g_nSelectedCharacter, which the game scene also
 * reads. Play is refused while the chosen hero is locked. Share reads the GL framebuffer into a
 * PNG and passes its name to the activity.
 */
package com.bramenex.incredibleshadow;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class EndLayer extends CCLayer {
	/**
	 * Indexed by g_nSelectedCharacter-1 in onClickUnlock, so entry 0 belongs to character 1 and
	 * entry 1 to character 2.
	 */
	String []     purchaseID = {Global.featureCharac2, Global.featureCharac3};
	CCSprite      sprActor;
	CCMenuItemImage iNoADS;
	CCMenuItemSprite iUnlock;
	int CHARACTERPOS_Y = 650;
    public EndLayer() {
    	Global.showFullAds();
    	
    	this.setIsTouchEnabled(true);
    	createBack();
    	createMenu();
    	
    	sprActor = Global.newSprite(String.format("hero%d_0",Global.g_nSelectedCharacter+1), Global.G_SWIDTH/2, Global.getY(CHARACTERPOS_Y), this, 1, 2);
    	sprActor.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmHero[Global.g_nSelectedCharacter])));
    	sprActor.setScale(sprActor.getScale()*1.5f);
    	// Runs after createMenu and after sprActor is set, because it uses both iUnlock and
    	// sprActor.
    	updateCharacter();
    }
    public void createBack() {
    	Global.newSprite("bg", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, 0, 0);
    	Global.newSprite("sprOver", Global.G_SWIDTH/2, Global.getY(150), this, 0, 0);
    	
    	Global.newSprite("sprScore", Global.G_SWIDTH/2, Global.getY(350), this, 0, 0);
    	CCLabel lbScore = CCLabel.makeLabel(String.format("%d", Global.g_nScore), "Roboto", 50*Global.G_SCALEX/Global.g_fScaleR);
    	lbScore.setPosition(CGPoint.ccp(Global.getX(150), Global.getY(320)));
    	lbScore.setColor(ccColor3B.ccBLACK);
    	lbScore.setAnchorPoint(CGPoint.ccp(0, 0.5f));
    	this.addChild(lbScore, 0);
    	
    	// The best score is raised before its label is built, so a new record shows at once.
    	// Global.updateGameInfo is called only when the best score changed.
    	if(Global.g_nScore>Global.g_nMaxScore) {
    		Global.g_nMaxScore = Global.g_nScore;
    		Global.updateGameInfo();
    	}
    	CCLabel lbHighScore = CCLabel.makeLabel(String.format("%d", Global.g_nMaxScore), "Roboto-Light.ttf", 50*Global.G_SCALEX/Global.g_fScaleR);
    	lbHighScore.setPosition(CGPoint.ccp(Global.getX(150), Global.getY(430)));
    	lbHighScore.setColor(ccColor3B.ccBLACK);
    	lbHighScore.setAnchorPoint(CGPoint.ccp(0, 0.5f));
    	this.addChild(lbHighScore, 0);
    	
    	
    	// Badge bands: above 500 gets reward2, 51 to 500 gets reward1, 11 to 50 gets reward0, and
    	// 10 or less gets no badge; for example, a score of 120 shows reward1.
    	if(Global.g_nScore>500)
    		Global.newSprite("reward2",Global.getX(440), Global.getY(375),this, 0, 0);
    	else if(Global.g_nScore>50){
    		Global.newSprite("reward1",Global.getX(440), Global.getY(375),this, 0, 0);
    	}else if(Global.g_nScore>10){
    		Global.newSprite("reward0",Global.getX(440), Global.getY(375),this, 0, 0);
    	}
    	
    }
    public void createMenu() {
    	CCMenuItemImage iPlay = Global.newButton("play", Global.G_SWIDTH/2, Global.getY(820), this, "onPlay", true, 1);
    	CCMenuItemImage iHome = Global.newButton("home", Global.getX(120), Global.getY(970), this, "onHome", true, 1);
    	CCMenuItemImage iScore = Global.newButton("overScore", Global.G_SWIDTH/2, Global.getY(970), this, "onScore", true, 1);
    	CCMenuItemImage iShare= Global.newButton("share", Global.G_SWIDTH-Global.getX(120), Global.getY(970), this, "onShare", true, 1);
    	CCMenuItemImage iPrevious= Global.newButton("prev", Global.getX(126), Global.getY(CHARACTERPOS_Y), this, "onClickPrev", false, 2);
    	CCMenuItemImage iNext = Global.newButton("next", Global.getX(514), Global.getY(CHARACTERPOS_Y), this, "onClickNext", false, 2);
    	iUnlock = Global.newButtonSprite("sprlok", Global.G_SWIDTH/2, Global.getY(CHARACTERPOS_Y), this, "onClickUnlock", true, 2);
    	iUnlock.setScale(iUnlock.getScale()*0.5f);
    	iNoADS = Global.newButton("noads", Global.G_SWIDTH-Global.getX(120), Global.getY(700), this, "onPurchase", true, 1);
    	
    	CCMenu cMenu = CCMenu.menu(iPlay, iHome, iScore, iShare, iPrevious, iNext, iUnlock);
    	cMenu.setPosition(CGPoint.ccp(0, 0));
    	this.addChild(cMenu, 10);
    	
    }

	public void onClickPrev(Object sender) {
		// Adding 2 and then taking mod 3 steps back one character without going negative: 0
		// becomes 2, and 2 becomes 1.
		Global.g_nSelectedCharacter = (Global.g_nSelectedCharacter+2) % 3;
		updateCharacter();
	}
	public void onClickNext(Object sender) {
		Global.g_nSelectedCharacter = (Global.g_nSelectedCharacter+1) % 3;
		updateCharacter();
	}
	public void updateCharacter() {
		// Stops the current loop before showing frame 0 of the new hero and starting its own loop,
		// so the old hero's animation does not keep running.
		sprActor.stopAllActions();
		sprActor.setDisplayFrame(Global.getSpriteFromAnimation(Global.g_frmHero[Global.g_nSelectedCharacter], 0));
		sprActor.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmHero[Global.g_nSelectedCharacter])));
    	
		// The lock button shows only while the selected hero is not unlocked.
		if( Global.g_bUnlockedCharacter[Global.g_nSelectedCharacter]==true)
			iUnlock.setVisible(false);
		else
			iUnlock.setVisible(true);
		
	}
	
	public void onClickUnlock(Object sender) {
		Global.MainActivity.pleasePurchase(purchaseID[Global.g_nSelectedCharacter-1]);
	}
	public void onPurchase(Object sender) {
	}
	public static void onPlay(Object sender) {
		// If the selected hero is locked, the tap is ignored and no game starts.
		if( Global.g_bUnlockedCharacter[Global.g_nSelectedCharacter]==false)
			return;
		
		Global.g_bFromMenu = true;
		Global.playEffect(R.raw.sfx_btn);
        CCScene cScene = CCScene.node();
        cScene.addChild(new GameScene());
        CCDirector.sharedDirector().replaceScene(cScene);
	}
	public void onScore(Object sender) {
		Global.playEffect(R.raw.sfx_btn);
		Global.MainActivity.onShowLeaderboard();
		
	}
	public void onShare(Object sender) {
		Global.playEffect(R.raw.sfx_btn);
		// Captures the full screen from the GL context into the root of external storage, then
		// passes the same name to sendFacebookAttach.
		this.SavePNG(0, 0, (int)Global.G_SWIDTH, (int)Global.G_SHEIGHT, "/thief.png", CCDirector.gl);
		Global.MainActivity.sendFacebookAttach("/thief.png");
	}
	public void onHome(Object sender) {
		Global.playEffect(R.raw.sfx_btn);
		CCScene cScene = CCScene.node();
		cScene.addChild(new MenuScene());
		CCDirector.sharedDirector().replaceScene(cScene);
	}
	
	public static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl)
    {
         // glReadPixels fills b starting with the bottom row, with each pixel packed as GL_RGBA
         // bytes; bt receives the flipped and reordered copy.
         int b[]=new int[w*h];
         int bt[]=new int[w*h];
         IntBuffer ib = IntBuffer.wrap(b);
         ib.position(0);
         gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

         for(int i=0; i<h; i++)
         {//remember, that OpenGL bitmap is incompatible with Android bitmap
         //and so, some correction need.        
             for(int j=0; j<w; j++)
             {
            	 int pix=b[i*w+j];
                  // Swaps bits 16–23 with bits 0–7 and keeps alpha and green: 0xAABBGGRR becomes
                  // 0xAARRGGBB, the order Bitmap ARGB_8888 takes.
                  int pb=(pix>>16)&0xff;
                  int pr=(pix<<16)&0x00ff0000;
                  int pix1=(pix&0xff00ff00) | pr | pb;
                  // Row i is written to row h-i-1 to turn GL's bottom-up rows into top-down rows;
                  // with h of 4, row 0 lands in row 3.
                  bt[(h-i-1)*w+j]=pix1;
             }
         }
         return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
    }
	
	public static void SavePNG(int x, int y, int w, int h, String name, GL10 gl)
    {
        Bitmap bmp=SavePixels(x, y, w, h, gl);
        try {         
            // The path is the external storage root with name appended directly, so name must
            // begin with a slash.
            FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().toString()+name);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try{
             fos.flush();
        }catch(IOException e){
            e.printStackTrace();
        }
        try{
            fos.close();
        }catch(IOException e){
            e.printStackTrace();
        }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }         
    }
	
}
