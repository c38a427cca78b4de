// Stand-in for cocos2d-android: runs one scene at a time and moves its timers
// and actions on 60 times a second from the main Looper. Its GL10 draws and reads back nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	public static GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> null);
	private Activity activity;
	private CGSize winSize;
	private CCScene runningScene;
	private Handler handler;
	private long lastTick;
	private final Runnable loop = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000f;
			lastTick = now;
			handler.postDelayed(this, 16);
			CCScene scene = runningScene;
			if (scene == null) return;
			for (CCNode n : scene.subtree()) {
				if (runningScene != scene) break;
				n.tick(dt);
			}
		}
	};

	public static CCDirector sharedDirector() { return shared; }

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		winSize = CGSize.make(dm.widthPixels, dm.heightPixels);
		if (handler != null) handler.removeCallbacks(loop);
		handler = new Handler(Looper.getMainLooper());
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(loop, 16);
	}
	public Activity getActivity() { return activity; }
	public CGSize winSize() { return winSize; }
	public CCScene getRunningScene() { return runningScene; }
	public void runWithScene(CCScene scene) { runningScene = scene; }
	/**
	 * Swaps at once, without the onEnter/onExit calls cocos2d makes.
	 */
	public void replaceScene(CCScene scene) { runningScene = scene; }
	/** A point of the view (y down) in the scene's space (y up). */
	public CGPoint convertToGL(CGPoint p) { return CGPoint.ccp(p.x, winSize.height - p.y); }
}
