package com.lansalix.worker.widget;

/**
 * 城市选择的辅助类。WChangeCityActivity 只创建并持有它，没有调用它的成员。
 */
public class CityHelper {
}
