/*
 * The millisecond time is the only state. Parcel and Serializable both carry just that long. Every
 * date getter builds a new Calendar in the device's default zone and time, so the same value can
 * give different fields on devices set to other zones.
 */
package com.oa8000.common.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.utils.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 服务端返回的日期对象（java.util.Date 的 JSON 形式），time 为毫秒数；各日期字段按本地时区由 time 算出
 */
public class RecordTime implements Serializable, Parcelable {

    private long time;

    public RecordTime() {
    }

    /**
     * Reads back the single long that writeToParcel writes; reads and writes must stay in the same
     * order if fields are added.
     */
    protected RecordTime(Parcel in) {
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<RecordTime> CREATOR = new Creator<RecordTime>() {
        @Override
        public RecordTime createFromParcel(Parcel in) {
            return new RecordTime(in);
        }

        @Override
        public RecordTime[] newArray(int size) {
            return new RecordTime[size];
        }
    };

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 转为 Date
     */
    public Date currentDate() {
        return new Date(time);
    }

    /**
     * Each call creates and fills a new Calendar, so getTimeS does five such lookups.
     */
    private int field(int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    /**
     * 年（如 2024）
     */
    public int getYear() {
        return field(Calendar.YEAR);
    }

    /**
     * 月，从 0 开始
     */
    public int getMonth() {
        return field(Calendar.MONTH);
    }

    public int getDate() {
        return field(Calendar.DAY_OF_MONTH);
    }

    public int getHours() {
        return field(Calendar.HOUR_OF_DAY);
    }

    public int getMinutes() {
        return field(Calendar.MINUTE);
    }

    /**
     * 时间 title
     */
    public String getDateStr(Context context) {
        return DateUtils.formatDate(context, currentDate());
    }

    /**
     * 年-月-日 时:分（分钟补零），如 2024-3-7 9:05
     */
    public String getTimeS() {
        // Pads only the minutes: 5 becomes "05", and 45 stays as it is.
        String minutes = "" + getMinutes();
        if (minutes.length() < 2) {
            minutes = "0" + minutes;
        }
        // Adds 1 because Calendar months start at 0. Day and hour are not padded. For example,
        // local fields of year 2023, MONTH 11, day 31, hour 23 and minute 0 give "2023-12-31
        // 23:00".
        return getYear() + "-" + (getMonth() + 1) + "-" + getDate() + " " + getHours() + ":" + minutes;
    }
}
