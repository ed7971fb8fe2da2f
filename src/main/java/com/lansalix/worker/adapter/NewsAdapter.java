/*
 * Shows news items from a JSON array, each row holding a title, a formatted publish time and an
 * image. The display options are built once in the constructor. On each bind they are passed to
 * the shared Universal Image Loader instance, which loads the resolved image URL into the row's
 * ImageView. Rows are reused through a NewsHolder stored as the view's tag.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.core.util.TimeUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsAdapter extends BaseAdapter {

	private Context context;
	private JSONArray news;
	/**
	 * One options object shared by every row. It sets the same default image for loading, empty
	 * URI and failure, and caches in memory and on disk. It decodes to RGB_565 (two bytes per
	 * pixel, half of ARGB_8888) scaled exactly to the target size.
	 */
	private DisplayImageOptions options;

	public NewsAdapter(Context context, JSONArray news) {
		this.context = context;
		this.news = news;
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.new_default_img).showImageForEmptyUri(R.drawable.new_default_img)
				.showImageOnFail(R.drawable.new_default_img).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public JSONObject getNews(int position) {
		if (news == null) {
			return null;
		}

		return news.optJSONObject(position);
	}

	@Override
	public int getCount() {
		return news.length();
	}

	@Override
	public Object getItem(int position) {
		return getNews(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an item's id changes when entries are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.news_item, null);
			holder = new NewsHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.publishTime = (TextView) convertView.findViewById(R.id.tv_public_time);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}

		// getNews looks the entry up again on each of the three reads below, and each read needs a
		// JSON object at this position.
		holder.title.setText(getNews(position).optString("title"));

		String time = TimeUtils.formatDate(getNews(position).optLong("create_time"));
		// news_publish_time is a format string whose placeholder receives the formatted
		// create_time. A missing create_time reaches TimeUtils.formatDate as 0.
		holder.publishTime.setText(String.format(ResourceUtil.getString(context, R.string.news_publish_time), time));

		String url = AppConfig.resolveImageUrl(getNews(position).optString("image_url"));
		// The default image shows until loading ends. An empty URL or a failed load keeps the same
		// default image.
		ImageLoader.getInstance().displayImage(url, holder.image, options);

		return convertView;
	}
}
