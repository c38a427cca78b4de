// Stand-in for the Play Games sample helper basegameutils (no registry serves it): a plain Activity
// whose sign-in succeeds when the user asks for it, and a games client that keeps the best score of
// each leaderboard on this device. It reaches no Google server.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseGameActivity extends Activity {
	private final GamesClient gamesClient = new GamesClient();
	private boolean signedIn, debugLog;
	private String debugTag;

	public abstract void onSignInFailed();
	public abstract void onSignInSucceeded();

	public void enableDebugLog(boolean enabled, String tag) { debugLog = enabled; debugTag = tag; }
	public boolean isSignedIn() { return signedIn; }
	public GamesClient getGamesClient() { return gamesClient; }
	public void beginUserInitiatedSignIn() {
		signedIn = true;
		if (debugLog) Log.d(debugTag, "signed in");
		onSignInSucceeded();
	}
	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}

	public static class GamesClient {
		/** The best score submitted to each leaderboard, by its id. */
		public final Map<String, Integer> bestScores = new HashMap<>();

		public void submitScore(String leaderboardId, int score) { bestScores.merge(leaderboardId, score, Math::max); }
		public Intent getAllLeaderboardsIntent() { return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"); }
	}
}
