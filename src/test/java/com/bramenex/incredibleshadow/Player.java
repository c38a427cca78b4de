package com.bramenex.incredibleshadow;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game as a person would: starts it afresh, lets time pass, looks and taps. */
class Player {
	final MainActivity activity;

	Player() {
		// These statics outlive an activity, so each start resets them.
		Global.g_nScore = 0;
		Global.g_nSelectedCharacter = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, MILLISECONDS);
	}

	/** The layer of the running scene. */
	CCNode layer() {
		// The layer must be the scene's first child.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A tap at a point of the scene (y up). */
	void tap(float x, float y) {
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, Global.G_SHEIGHT - y, 0));
	}

	/**
	 * This works for menu items only while their menu sits at the origin.
	 */
	void tap(CCNode node) {
		tap(node.getPosition().x, node.getPosition().y);
	}

	/** The i-th button of the running layer's menu. */
	CCNode button(int i) {
		for (CCNode n : layer().getChildren())
			if (n instanceof CCMenu)
				return n.getChildren().get(i);
		throw new AssertionError("no menu");
	}

	/** Waits out the splash, taps Play on the menu, then the screen to start the run, and waits 0.1 s. */
	GameScene play() {
		idle(5100);
		tap(button(0));
		tap(1, 1);
		idle(100);
		return (GameScene) layer();
	}

	/** Jumps on until the run scores, is hit or ends: onto the next block if land, else low into its side. */
	void fly(GameScene game, boolean land) {
		int score = Global.g_nScore;
		// At most 500 frames, about 8 s; it stops when the layer changes, touch is off, or the
		// score moves.
		for (int i = 0; i < 500 && layer() == game && game.isTouchEnabled() && Global.g_nScore == score; i++) {
			CGRect hero = game.m_spTmp.getBoundingBox();
			CCSprite next = null;
			for (CCSprite block : game.m_aryObstacles)
				if (next == null && block.getTag() == 100 && block.getPosition().x + block.getBoundingBox().size.width > hero.origin.x)
					next = block;
			float top = next == null ? Global.getY(800) : next.getPosition().y;
			// To land, aim 25 below the block's top; to hit, aim low, at design y 1000.
			float aim = land ? top - 25 : Global.getY(1000);
			// Taps only while falling, below the aim, and still left of the block.
			if (game.m_fDY <= 0 && hero.origin.y < aim && (next == null || next.getPosition().x > hero.origin.x + hero.size.width))
				tap(1, 1);
			idle(16);
		}
	}

	/** Leaves the game alone until the end screen shows. */
	EndLayer end() {
		for (int i = 0; i < 100 && !(layer() instanceof EndLayer); i++)
			idle(100);
		return (EndLayer) layer();
	}

	/** The texts and images that node shows. */
	static List<String> shown(CCNode node) {
		List<String> all = new ArrayList<String>();
		if (node.getVisible()) {
			if (node instanceof CCLabel)
				all.add(((CCLabel) node).getString());
			else if (node instanceof CCSprite)
				all.add(((CCSprite) node).displayedFrame().name);
			for (CCNode child : node.getChildren())
				all.addAll(shown(child));
		}
		return all;
	}
}
