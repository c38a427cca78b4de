package com.bramenex.incredibleshadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game under Robolectric and prints what it shows: mvn -q test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		Player player = new Player();
		System.out.println("At the start: " + player.layer().getClass().getSimpleName());
		// 5.1 s is past the splash, so the menu's layer shows.
		player.idle(5100);
		System.out.println("After 5 s: " + player.layer().getClass().getSimpleName());
	}
}
