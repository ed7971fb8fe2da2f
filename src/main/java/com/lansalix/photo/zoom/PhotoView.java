package com.lansalix.photo.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 可缩放的图片视图：双击或双指缩放，放大后可拖动
 */
public class PhotoView extends ImageView {
	private final PhotoAttacher attacher;

	public PhotoView(Context context) {
		super(context);
		attacher = new PhotoAttacher(this);
	}

	/**
	 * setImageBitmap also ends here, so every new image starts fitted and unzoomed.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor may set a drawable before the attacher exists.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		attacher.update();
	}

	/**
	 * The attacher consumes every touch, so long presses are reported by its gesture listener.
	 */
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		attacher.longClickListener = l;
	}
}
