/*
 * Drives the end screen as a player would. JUnit makes a new instance for each test, and its
 * initializer plays a run through Player and leaves it to fall to EndLayer. Buttons are reached by
 * their index in the layer's menu. The tests check Global's statics, the saved prefs and the
 * intents the activity started.
 */
package com.bramenex.incredibleshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.chartboost.sdk.Chartboost;

/** The end screen after a real run; its buttons are play, home, score, share, prev, next, lock. */
@RunWith(RobolectricTestRunner.class)
public class EndScreenTest {
	final Player player = new Player();
	/**
	 * Read before the initializer's run, since the counter is static and keeps counting across
	 * tests.
	 */
	final int ads = Chartboost.interstitialsRequested;
	final EndLayer end;
	{
		player.play();
		end = player.end();
	}

	@Test
	public void theEndShowsTheScoreRaisesAndSavesTheBestAndAsksForAnAd() {
		assertEquals(1, Global.g_nScore);
		assertEquals(1, Global.g_nMaxScore);
		assertEquals(1, Global.prefs().getInt("maxScore", 0));
		assertTrue(Player.shown(end).contains("1"));
		assertEquals(ads + 1, Chartboost.interstitialsRequested);
	}

	@Test
	public void rewardsAboveTenFiftyAndFiveHundredAndTheBestIsNeverLowered() {
		// This best is above every score below, so the loop can check that building EndLayer never
		// lowers it.
		Global.g_nMaxScore = 600;
		int[] scores = {10, 11, 51, 501};
		// Scores just past 10, 50 and 500 each show one reward image, and 10 shows none; only
		// names starting with reward are joined, so two images would fail the match.
		String[] rewards = {"", "reward0.png", "reward1.png", "reward2.png"};
		for (int i = 0; i < 4; i++) {
			Global.g_nScore = scores[i];
			String shown = "";
			for (String s : Player.shown(new EndLayer()))
				shown += s.startsWith("reward") ? s : "";
			assertEquals(rewards[i], shown);
		}
		assertEquals(600, Global.g_nMaxScore);
	}

	@Test
	public void prevAndNextRingTheAnimatedCharactersShowingTheLockAndHomeGoesToTheMenu() {
		// Button 5 is next and button 4 is prev: three nexts from 0 ring through 1, 2 and 0, and a
		// prev from 0 wraps to 2.
		int[] characters = {1, 2, 0, 2};
		for (int i = 0; i < 4; i++) {
			player.tap(player.button(i < 3 ? 5 : 4));
			int c = characters[i];
			assertEquals(c, Global.g_nSelectedCharacter);
			assertEquals("hero" + (c + 1) + "_0.png", end.sprActor.displayedFrame().name);
			// Only character 0 starts unlocked, so the lock shows for the others.
			assertEquals(c != 0, end.iUnlock.getVisible());
		}
		// 150 ms passes the 0.1 s frame delay, so the two-frame animation has moved to its second
		// frame.
		player.idle(150);
		assertEquals("hero3_1.png", end.sprActor.displayedFrame().name);
		player.tap(player.button(1));
		assertTrue(player.layer() instanceof MenuScene);
	}

	@Test
	public void playIsIgnoredOnALockedCharacterAndStartsAFreshRunOnAnUnlockedOne() {
		// Next selects locked character 1; play then leaves the end screen in place.
		player.tap(player.button(5));
		player.tap(player.button(0));
		assertSame(end, player.layer());
		player.tap(player.button(4));
		player.tap(player.button(0));
		assertTrue(player.layer() instanceof GameScene);
		assertEquals(0, Global.g_nScore);
	}

	@Test
	public void theLockUnlocksItsCharacterOnlyOnceTheStoreSaysItIsPaid() {
		player.tap(player.button(5));
		// The billing stub answers unpaid, so this tap unlocks nothing.
		player.tap(player.button(6));
		assertFalse(Global.g_bUnlockedCharacter[1]);
		player.activity.billing.markBought(Global.featureCharac2);
		player.tap(player.button(6));
		assertTrue(Global.g_bUnlockedCharacter[1]);
		assertFalse(Global.g_bUnlockedCharacter[2]);
		assertTrue(Global.prefs().getBoolean("unlocked1", false));
		player.tap(player.button(0));
		assertTrue(player.layer() instanceof GameScene);
	}

	@Test
	public void shareSavesTheScreenAsAPngAndSendsIt() {
		player.tap(player.button(3));
		File png = new File(Environment.getExternalStorageDirectory(), "thief.png");
		assertEquals(320, BitmapFactory.decodeFile(png.getPath()).getWidth());
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = shadowOf(player.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void theScoreButtonOpensTheLeaderboardWithTheBestScoreAndBackClosesIt() {
		player.tap(player.button(2));
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), intent.getComponent().getClassName());
		FirstActivity board = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
		// The run's best, 1, has reached the leaderboard named by R.string.leaderboard.
		assertEquals(Integer.valueOf(1), board.getGamesClient().bestScores.get(board.getString(R.string.leaderboard)));
		assertEquals(board.getGamesClient().getAllLeaderboardsIntent().getAction(), shadowOf(board).getNextStartedActivityForResult().intent.getAction());
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(board.isFinishing());
	}
}
