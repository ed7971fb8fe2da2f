/*
 * Three payment methods, each carrying a fixed integer code returned by value().
 */
package com.lansalix.worker.model;

/**
 * 说明：支付方式枚举，每种方式对应一个整形值。
 **/
public enum  PayType {
    Alipay(1), WeiXin(2), Unionpay(3);

    private int value;

    PayType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
