/*
 * Mutable city list row. name holds the city and catalog holds its section letter; both stay null
 * until set.
 */
package com.lansalix.worker.widget;

/**
 * 城市列表项：城市名和它所在的字母分组
 */
public class CityItem {
	private String name;
	/** 分组字母，如 "A" */
	private String catalog;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
}
