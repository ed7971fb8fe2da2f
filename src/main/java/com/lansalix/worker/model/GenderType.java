/*
 * Maps each gender to the integer code stored in User.gender. There is no lookup from a code back
 * to a constant.
 */
package com.lansalix.worker.model;

/**
 * 说明：性别枚举，每种性别对应一个整形值。
 **/
public enum GenderType {
    /**
     * value() gives the integer code sent to and read from the server: 0 none, 1 male, 2 female.
     */
    None(0), Male(1), Female(2);

    private int value;

    GenderType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
