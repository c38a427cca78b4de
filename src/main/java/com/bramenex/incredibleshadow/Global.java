/*
 * Shared state and helpers for every screen: the window size and its ratio to the 640x1136 layout,
 * each character's animations, the sound effects, the best score and unlock flags, and builders
 * that place sprites, buttons and labels. init fills all of it. It must run after the director is
 * attached to a view, since it reads winSize, and before any screen is built. updateGameInfo and
 * loadGameInfo use the same prefs file and keys, through the activity that init stores.
 */
package com.bramenex.incredibleshadow;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;

import java.util.HashMap;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

import com.chartboost.sdk.Chartboost;

public class Global {
	// The layout numbers are for a 640x1136 design screen with y from the top; the art is made at
	// that size, so g_fScaleR stays 1.
	public static float G_SWIDTH, G_SHEIGHT, G_SCALEX, G_SCALEY;
	public static float g_fScaleR = 1;
	public static final int ZORDER_LABEL = 5;

	/**
	 * Indexed by character 0 to 2, drawn from hero1 to hero3; the hero cycle has frames _0 and _1,
	 * the others one frame each.
	 */
	public static CCAnimation[] g_frmHero = new CCAnimation[3], g_frmLanding = new CCAnimation[3],
			g_frmRotate = new CCAnimation[3], g_frmFalling = new CCAnimation[3];

	public static int g_nSelectedCharacter, g_nScore, g_nMaxScore;
	public static boolean g_bFromMenu;
	/**
	 * Slot 0 starts unlocked and is never saved or loaded; only slots 1 and 2 go to the prefs.
	 */
	public static boolean[] g_bUnlockedCharacter = {true, false, false};
	/**
	 * pleasePurchase unlocks slot 1 for featureCharac2 and slot 2 for any other SKU.
	 */
	public static final String featureCharac2 = "feature_charac2", featureCharac3 = "feature_charac3";
	public static MainActivity MainActivity;

	static SoundPool soundPool;
	/**
	 * Maps a raw resource id to its SoundPool sample id; playing an id that init did not load gets
	 * null and fails on unboxing.
	 */
	static final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	/** Called by MainActivity once the director is attached: sizes, animations, sounds, saved progress. */
	public static void init(MainActivity activity) {
		MainActivity = activity;
		G_SWIDTH = CCDirector.sharedDirector().winSize().width;
		G_SHEIGHT = CCDirector.sharedDirector().winSize().height;
		// On 720x1200 the factors are 1.125 and about 1.056, which is where scaleMode matters.
		G_SCALEX = G_SWIDTH / 640;
		G_SCALEY = G_SHEIGHT / 1136;
		for (int i = 0; i < 3; i++) {
			String hero = "hero" + (i + 1);
			g_frmHero[i] = animation(hero + "_0", hero + "_1");
			g_frmLanding[i] = animation(hero + "_land");
			g_frmRotate[i] = animation(hero + "_rotate");
			g_frmFalling[i] = animation(hero + "_fall");
		}
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (int id : new int[] {R.raw.sfx_score, R.raw.sfx_hit, R.raw.sfx_jump, R.raw.sfx_air_jump, R.raw.sfx_btn})
			soundIds.put(id, soundPool.load(activity, id, 1));
		loadGameInfo();
	}

	/**
	 * Each PNG is loaded as a sprite only for its frame; at 0.1 s a frame, the hero cycle lasts
	 * 0.2 s.
	 */
	static CCAnimation animation(String... names) {
		CCSpriteFrame[] frames = new CCSpriteFrame[names.length];
		for (int i = 0; i < names.length; i++)
			frames[i] = new CCSprite(names[i] + ".png").displayedFrame();
		return new CCAnimation(0.1f, frames);
	}

	public static CCSpriteFrame getSpriteFromAnimation(CCAnimation anim, int i) {
		return anim.frames[i];
	}

	public static float getX(float x) {
		return x * G_SWIDTH / 640;
	}

	/**
	 * Layout y runs down and cocos2d's y runs up: on a 1280-high screen, 400 gives 1280 - 450.7 =
	 * 829.3.
	 */
	public static float getY(float y) {
		return G_SHEIGHT - y * G_SHEIGHT / 1136;
	}

	/** scaleMode 0 stretches to the screen, 1 keeps the proportions at the width's factor, 2 at the height's. */
	public static void setScale(CCNode node, int scaleMode) {
		// Any scaleMode other than 1 or 2 acts as 0.
		node.setScaleX(scaleMode == 2 ? G_SCALEY : G_SCALEX);
		node.setScaleY(scaleMode == 1 ? G_SCALEX : G_SCALEY);
	}

	/**
	 * Does not add the node to a parent; buttons get one through the CCMenu built from them.
	 */
	static <T extends CCNode> T place(T node, float x, float y, int scaleMode) {
		node.setPosition(CGPoint.ccp(x, y));
		setScale(node, scaleMode);
		return node;
	}

	public static CCSprite newSprite(String name, float x, float y, CCNode parent, int zOrder, int scaleMode) {
		CCSprite sprite = place(new CCSprite(name + ".png"), x, y, scaleMode);
		parent.addChild(sprite, zOrder);
		return sprite;
	}

	/** A button of one image, name.png, or of name_normal.png and name_pressed.png. */
	public static CCMenuItemImage newButton(String name, float x, float y, Object target, String selector, boolean oneImage, int scaleMode) {
		return place(CCMenuItemImage.item(image(name, oneImage, "_normal"), image(name, oneImage, "_pressed"), target, selector), x, y, scaleMode);
	}

	public static CCMenuItemSprite newButtonSprite(String name, float x, float y, Object target, String selector, boolean oneImage, int scaleMode) {
		return place(CCMenuItemSprite.item(new CCSprite(image(name, oneImage, "_normal")), new CCSprite(image(name, oneImage, "_pressed")), target, selector), x, y, scaleMode);
	}

	/**
	 * "play" gives play.png with oneImage, else play_normal.png or play_pressed.png.
	 */
	static String image(String name, boolean oneImage, String state) {
		return name + (oneImage ? "" : state) + ".png";
	}

	/**
	 * Takes x and y as screen points, with no getX/getY and no scaling.
	 */
	public static CCLabel newLabel_noScale(String text, float x, float y, String font, float size, ccColor3B color, CCNode parent) {
		CCLabel label = CCLabel.makeLabel(text, font, size);
		label.setPosition(CGPoint.ccp(x, y));
		label.setColor(color);
		parent.addChild(label);
		return label;
	}

	public static void playEffect(int resId) {
		soundPool.play(soundIds.get(resId), 1, 1, 1, 0, 1);
	}

	public static void showFullAds() {
		Chartboost.showInterstitial("Default");
	}

	static SharedPreferences prefs() {
		return MainActivity.getSharedPreferences("gameinfo", Context.MODE_PRIVATE);
	}

	/** Saves the best score and the unlocked characters. */
	public static void updateGameInfo() {
		SharedPreferences.Editor editor = prefs().edit().putInt("maxScore", g_nMaxScore);
		for (int i = 1; i < 3; i++)
			editor.putBoolean("unlocked" + i, g_bUnlockedCharacter[i]);
		editor.apply();
	}

	public static void loadGameInfo() {
		// With nothing saved, as on a first launch, the best is 0 and slots 1 and 2 stay locked.
		g_nMaxScore = prefs().getInt("maxScore", 0);
		for (int i = 1; i < 3; i++)
			g_bUnlockedCharacter[i] = prefs().getBoolean("unlocked" + i, false);
	}
}
