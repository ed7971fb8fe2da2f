/*
 * Decodes an image file with a sample size chosen from the screen size, using one bounds pass and
 * then one pixel pass.
 */
package com.lansalix.photo.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
	public BitmapDecoder() {
	}

	public static Bitmap decodeForDisplay(String path, boolean lessScale, int screenWidth, int screenHeight) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, op);
		int imageWidth = op.outWidth;
		int imageHeight = op.outHeight;
		int maxVal = Math.max(480, screenWidth);
		int rate = screenWidth * screenHeight / maxVal;
		int filter = 1;
		if(imageWidth > imageHeight && imageWidth > rate) {
			// On a 480x800 screen rate is 800, and a 4000x3000 image gives 5, which is used as the
			// exponent below, so inSampleSize is 32, or 16 with lessScale.
			filter = (int)Math.ceil((double)imageWidth / rate);
		} else if(imageWidth <= imageHeight && imageHeight > rate) {
			filter = (int)Math.ceil((double)imageHeight / rate);
		}

		// An image whose longer side is within rate keeps a sample size of 1.
		if(filter != 1) {
			if(filter <= 0) {
				filter = 1;
			}

			if(lessScale) {
				--filter;
				filter = (int)Math.pow(2.0D, filter);
			} else {
				filter = (int)Math.pow(2.0D, filter);
			}
		}

		op.inSampleSize = filter;
		op.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, op);
	}
}
