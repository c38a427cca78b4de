/*
 * Plays the app from launch through Player: the splash's length, the menu's best score, a run's
 * start, scoring, the limit on taps in the air, a hit on a block, and saving progress across a new
 * activity. Each test begins with a fresh Player, which resets the score and the selected
 * character.
 */
package com.bramenex.incredibleshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The start, the menu, a run and the saved progress. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	final Player player = new Player();

	@Test
	public void splashThenMenuWithBestScoreThenARun() {
		assertTrue(player.layer() instanceof SplashLayer);
		// The splash still shows at 4.9 s; the next 200 ms take it past 5 s to the menu.
		player.idle(4900);
		assertTrue(player.layer() instanceof SplashLayer);
		// Set before the menu is built, since the menu reads the best score in its constructor.
		Global.g_nMaxScore = 7;
		player.idle(200);
		assertTrue(Player.shown(player.layer()).contains("BEST 7"));

		player.tap(player.button(0));
		GameScene game = (GameScene) player.layer();
		player.idle(500);
		assertTrue(game.m_spTaplogo.getVisible());
		assertEquals(0, Global.g_nScore);
		player.tap(1, 1);
		assertFalse(game.m_spTaplogo.getVisible());
	}

	@Test
	public void aLandingAfterJumpsScoresOnceAndAFifthTapInTheAirIsIgnored() {
		GameScene game = player.play();
		int score = Global.g_nScore;
		player.fly(game, true);
		assertEquals(score + 1, Global.g_nScore);
		assertEquals(String.valueOf(score + 1), game.m_lbScore.getString());
		ShadowSoundPool sounds = shadowOf(Global.soundPool);
		assertTrue(sounds.wasResourcePlayed(R.raw.sfx_jump) && sounds.wasResourcePlayed(R.raw.sfx_air_jump) && sounds.wasResourcePlayed(R.raw.sfx_score));
		player.idle(100);
		assertEquals(score + 1, Global.g_nScore);

		// Four taps in the air are taken; the fifth leaves the hero's height unchanged.
		for (int i = 0; i < 4; i++)
			player.tap(1, 1);
		float y = game.m_spHero.getPosition().y;
		player.tap(1, 1);
		assertEquals(y, game.m_spHero.getPosition().y, 0);
	}

	@Test
	public void aRunLeftAloneFallsToTheEndScreenShowingItsScore() {
		player.play();
		String score = String.valueOf(Global.g_nScore);
		assertTrue(Player.shown(player.end()).contains(score));
	}

	@Test
	public void hittingABlockShakesTheScreenAndEndsTheRun() {
		GameScene game = player.play();
		player.fly(game, false);
		assertFalse(game.isTouchEnabled());
		assertTrue(shadowOf(Global.soundPool).wasResourcePlayed(R.raw.sfx_hit));
		// 40 ms in, the hit's shake has turned the layer.
		player.idle(40);
		assertNotEquals(0, game.getRotation(), 0);
		player.end();
	}

	@Test
	public void theBestScoreAndTheUnlocksSurviveARestart() {
		Global.g_nMaxScore = 42;
		Global.g_bUnlockedCharacter[2] = true;
		Global.updateGameInfo();
		// Cleared in memory, so only the new Player's reload through Global.init can bring the
		// values back.
		Global.g_nMaxScore = 0;
		Global.g_bUnlockedCharacter[2] = false;
		new Player();
		assertEquals(42, Global.g_nMaxScore);
		assertTrue(Global.g_bUnlockedCharacter[2]);
		assertFalse(Global.g_bUnlockedCharacter[1]);
	}
}
