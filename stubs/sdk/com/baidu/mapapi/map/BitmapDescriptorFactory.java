// Stand-in for the Baidu map SDK: makes map icons from drawable resources (bitmaps, or any other
// drawable drawn at its own size), loaded through the context given to SDKInitializer.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	/**
	 * The only factory here; the Baidu SDK also makes icons from bitmaps, views, assets and files.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		Drawable drawable = SDKInitializer.getContext().getResources().getDrawable(resourceId, null);
		if (drawable instanceof BitmapDrawable) {
			return new BitmapDescriptor(resourceId, ((BitmapDrawable) drawable).getBitmap());
		}
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return new BitmapDescriptor(resourceId, bitmap);
	}
}
