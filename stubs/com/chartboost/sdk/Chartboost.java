// Stand-in for the Chartboost ads SDK (no registry serves it): it counts the full-screen ads asked
// for and shows none.
package com.chartboost.sdk;

public class Chartboost {
	public static int interstitialsRequested;

	public static void showInterstitial(String location) { interstitialsRequested++; }
}
