// Stand-in for cocos2d-android: one image of a sprite, read from the assets,
// which must hold it. Only its size is read.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSpriteFrame {
	public final String name;
	public final CGSize size;

	CCSpriteFrame(String file) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + file, e);
		}
		name = file;
		size = CGSize.make(o.outWidth, o.outHeight);
	}
}
