// Stand-in for the Baidu map SDK: describes a text label at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The Baidu SDK also has align and typeface.
 */
public final class TextOptions extends OverlayOptions {
	private String text;
	private LatLng position;
	private int bgColor;
	private int fontColor;
	private int fontSize;
	private float rotate;

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public TextOptions bgColor(int color) {
		this.bgColor = color;
		return this;
	}

	public TextOptions fontColor(int color) {
		this.fontColor = color;
		return this;
	}

	public TextOptions fontSize(int size) {
		this.fontSize = size;
		return this;
	}

	public TextOptions rotate(float degrees) {
		this.rotate = degrees;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Text(text, position, bgColor, fontColor, fontSize, rotate);
	}
}
