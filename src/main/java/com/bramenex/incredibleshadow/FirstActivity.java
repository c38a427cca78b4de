/*
 * Signs in to the games service and shows the leaderboards. On creation it opens the leaderboards
 * if already signed in; otherwise it starts sign-in, and onSignInSucceeded opens them afterwards.
 * Each call that needs a signed-in client falls back to an alert plus a fresh sign-in. Opening the
 * leaderboards first submits Global.g_nMaxScore, so the best score is sent before the list is
 * shown.
 */
package com.bramenex.incredibleshadow;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.example.games.basegameutils.BaseGameActivity;

public class FirstActivity  extends BaseGameActivity{
    @Override
    public void onCreate(Bundle b) {
        enableDebugLog(ENABLE_DEBUG, TAG);
        super.onCreate(b);
        setContentView(R.layout.activity_thief);
      
        if(isSignedIn())
         	onShowLeaderboard();
         else
        	SignIn();
    }
    //--------------------------------------------------
   
    @Override
    	public boolean onKeyDown(int keyCode, KeyEvent event) {
    		// Back closes this activity directly instead of passing the key to the base class.
    		if (keyCode == KeyEvent.KEYCODE_BACK) {
    			finish();
    			return false;
    		} else{
    			return super.onKeyDown(keyCode, event);
    		}
    	}
    
    private static final String TAG =  "Chartboost";
    final int    RC_RESOLVE = 5000, RC_UNUSED = 5001;
    final boolean    ENABLE_DEBUG = true;
    public boolean  bShowLeaderboard = false;
    	
    public void onShowLeaderboard() {
    	if (isSignedIn() == true) {
    		onSubmitScore(Global.g_nMaxScore);
    		// RC_UNUSED is the request code passed with the all-leaderboards intent.
    		startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), RC_UNUSED);
    	}
    	else {
    		showAlert(getString(R.string.signing_in));
    		SignIn();
    	}
    }
    public void onSubmitScore(int _score) {
    	if (isSignedIn() == true) {
    		getGamesClient().submitScore(getString(R.string.leaderboard), _score);
    	} 
    	else {
    		showAlert(getString(R.string.signing_in));
    		SignIn();
    	}
    }
   
    boolean verifyPlaceholderIdsReplaced() {
    	final boolean CHECK_PKGNAME = true;  // set to false to disable check
    	// The sample package name "com.google.example.*" must have been replaced
    	if (CHECK_PKGNAME && getPackageName().startsWith("com.google.example.")) {
    		Log.e(TAG, "*** Sample setup problem: " + 
    				"package name cannot be com.google.example.*. Use your own " +
    				"package name.");
    		return false;
    	}
    	return true;
    }
    /** Start sign in. */
    public void SignIn() {
    	// Sign-in is refused with an alert while the package name still starts with
    	// com.google.example.
    	if (!verifyPlaceholderIdsReplaced()) {
    		showAlert("Sample not set up correctly. See README.");
    		return;
    	}
    	else
    	    beginUserInitiatedSignIn();
    }
	@Override
	public void onSignInFailed() {
		System.out.println("SignIn Failed!");
	}
	@Override
	public void onSignInSucceeded() {
		System.out.println("SignIn Successed!");
		// Completes a leaderboard request that was waiting on sign-in, and also the one started
		// from onCreate.
		onShowLeaderboard();
	}
}
