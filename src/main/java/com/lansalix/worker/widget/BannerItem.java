/*
 * Immutable carousel entry. All three values are fixed at construction and only read afterwards.
 */
package com.lansalix.worker.widget;

/**
 * 首页轮播项：标题、日期和图片地址
 */
public class BannerItem {
	private String title;
	private String date;
	private String imageUrl;

	public BannerItem(String title, String date, String imageUrl) {
		this.title = title;
		this.date = date;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
