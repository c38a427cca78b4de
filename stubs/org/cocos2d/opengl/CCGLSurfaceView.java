// Stand-in for cocos2d-android: the game's view. It draws nothing; a finger
// going down is handed to each touch-enabled layer of the running scene.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) { super(context); }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// Moves and lifts reach no layer, unlike cocos2d-android.
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN || scene == null) return true;
		for (CCNode n : scene.subtree()) {
			if (CCDirector.sharedDirector().getRunningScene() != scene) break;
			if (n instanceof CCLayer && ((CCLayer) n).isTouchEnabled()) ((CCLayer) n).ccTouchesBegan(event);
		}
		return true;
	}
}
