/*
 * Holds one int date type, 0 until set; its values are not defined here.
 */
package com.oa8000.common.model;

public class DateAndTimeModel {
    private int dateType;

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }
}
