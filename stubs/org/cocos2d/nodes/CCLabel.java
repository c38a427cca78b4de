// Stand-in for cocos2d-android: a line of text. A font name ending in .ttf is
// a font file in the assets, any other a system family.
package org.cocos2d.nodes;

import android.graphics.Typeface;

public class CCLabel extends CCSprite {
	final Typeface typeface;
	private String string;

	private CCLabel(String text, String font, float size) {
		typeface = font.endsWith(".ttf")
			? Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), font)
			: Typeface.create(font, Typeface.NORMAL);
		string = text;
	}
	/**
	 * size is ignored, unlike cocos2d-android.
	 */
	public static CCLabel makeLabel(String text, String font, float size) { return new CCLabel(text, font, size); }

	public void setString(String text) { string = text; }
	public String getString() { return string; }
}
