package com.bramenex.incredibleshadow;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.view.MotionEvent;
import android.view.ViewGroup;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game as a person would: starts it afresh, lets time pass and taps the screen. */
class Player {
	final MainActivity activity;

	Player() {
		Global.g_nScore = 0;
		Global.g_nSelectedCharacter = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, MILLISECONDS);
	}

	/** The layer of the running scene. */
	CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A tap at a point of the scene (y up). */
	void tap(float x, float y) {
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, Global.G_SHEIGHT - y, 0));
	}

	void tap(CCNode node) {
		tap(node.getPosition().x, node.getPosition().y);
	}
}
