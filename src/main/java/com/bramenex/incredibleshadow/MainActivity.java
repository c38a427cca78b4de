/*
 * The app's one activity attaches cocos2d's director to a GL view, initializes Global and starts
 * on SplashLayer. It also gives the screens their way to Android: the leaderboard activity, buying
 * a character through Billing, and sharing an image file.
 */
package com.bramenex.incredibleshadow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

import com.android.vending.billing.Billing;

public class MainActivity extends Activity {
	final Billing billing = new Billing();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		// Comes after attachInView, since Global.init reads the window size from the director.
		Global.init(this);

		CCScene scene = CCScene.node();
		scene.addChild(new SplashLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	public void onShowLeaderboard() {
		startActivity(new Intent(this, FirstActivity.class));
	}

	/** Unlocks the character sold as sku once the store says it is paid for. */
	public void pleasePurchase(String sku) {
		if (!billing.purchase(sku))
			return;
		Global.g_bUnlockedCharacter[sku.equals(Global.featureCharac2) ? 1 : 2] = true;
		Global.updateGameInfo();
	}

	/** Shares the image saved under the external storage root as name. */
	public void sendFacebookAttach(String name) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		// name is appended with no separator, so it needs its own leading slash, as in
		// "/thief.png".
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + name)));
		startActivity(Intent.createChooser(share, null));
	}
}
