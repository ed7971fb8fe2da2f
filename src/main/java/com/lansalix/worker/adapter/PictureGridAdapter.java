/*
 * Feeds a grid from an array of image URLs. Each getView sizes the cell's image to a square
 * derived from width, attaches an ImageClickListener that carries the position, and asks the
 * shared ImageLoader to display that URL. listener sits package-private beside the
 * ImageClickListener instances, which receive this adapter, and setListener may replace it at any
 * time.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.worker.R;

/**
 * Shows image URLs in a grid of square cells. width is the pixel width the four columns share.
 */
public class PictureGridAdapter extends BaseAdapter {
	/**
	 * Must not be null, because getCount reads its length directly.
	 */
	private String[] urls;
	private int width = 0;
	private Context context;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	OnImageClickListener listener;

	public PictureGridAdapter(Context context, String[] urls, int width) {
		this.context = context;
		this.urls = urls;
		this.width = width;
		// One placeholder covers loading, an empty URL and failure. RGB_565 uses 2 bytes per pixel
		// instead of 4.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.top_banner_android).showImageForEmptyUri(R.drawable.top_banner_android)
				.showImageOnFail(R.drawable.top_banner_android).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}

	public void setListener(OnImageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// One cell per URL, so an empty array gives an empty grid.
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		// Always null; read urls by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, since a URL string carries no numeric id of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureGridHolder holder;

		// Only a fresh cell is inflated and searched for its views. A recycled cell takes its
		// PictureGridHolder from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.w_pro_detail_imageview_show, null);
			holder = new PictureGridHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.image_view);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_all);
			convertView.setTag(holder);
		} else {
			holder = (PictureGridHolder) convertView.getTag();
		}

		// Four cells share the width minus two dp8 margins. Example: width 1080 with dp8 at 24 px
		// gives (1080 - 48) / 4 = 258 px per side. Integer division drops any remainder.
		int imageWidth = (width - ResourceUtil.getDimensionPixelSize(context, R.dimen.dp8) * 2) / 4;
		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
		// When the image has no layout params, a new square pair is made.
		if (params == null) {
			params = new ViewGroup.LayoutParams(imageWidth, imageWidth);
		} else {
			params.width = imageWidth;
			params.height = imageWidth;
		}

		// This call is needed even when the existing params were edited in place, because it makes
		// the view request a new layout at the new size.
		holder.image.setLayoutParams(params);
		// A new listener per bind carries the current position, so a recycled cell reports its new
		// index.
		holder.image.setOnClickListener(new ImageClickListener(this, position));

		// With memory and disc caching on, a URL shown before is served from the cache. A missing
		// URL or a failed load shows the top_banner_android placeholder.
		imageLoader.displayImage(urls[position], holder.image, options);

		return convertView;
	}
}
