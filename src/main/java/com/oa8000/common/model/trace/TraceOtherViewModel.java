/*
 * Carries a small trace summary between Android components as a Parcelable. writeToParcel writes
 * six fields, and the protected Parcel constructor reads them back in the same order. CREATOR
 * rebuilds instances and arrays from that parcel. The fields must be written and read in matching
 * order and type, or the values are read into the wrong fields.
 */
package com.oa8000.common.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceOtherViewModel implements Parcelable {

    /**
     * Reads two strings, an int, two strings and an int. This must stay the exact order used by
     * writeToParcel.
     */
    protected TraceOtherViewModel(Parcel in) {
        traceInstanceIndexId = in.readString();
        traceTitle = in.readString();
        flag = in.readInt();
        user_name = in.readString();
        trace_start_time = in.readString();
        pageMark=in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. newArray only
     * allocates a typed array of null slots.
     */
    public static final Creator<TraceOtherViewModel> CREATOR = new Creator<TraceOtherViewModel>() {
        @Override
        public TraceOtherViewModel createFromParcel(Parcel in) {
            return new TraceOtherViewModel(in);
        }

        @Override
        public TraceOtherViewModel[] newArray(int size) {
            return new TraceOtherViewModel[size];
        }
    };

    public TraceOtherViewModel() {

    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    /**
     * Held only in memory, because the parcel format covers just the other six fields. A copy
     * rebuilt through CREATOR has it null.
     */
    private String create_user_id;
    private String traceInstanceIndexId;
    private String traceTitle;
    private int flag;
    private String user_name;
    private String trace_start_time;
    private int pageMark;

    public String getTraceInstanceIndexId() {
        return traceInstanceIndexId;
    }

    public void setTraceInstanceIndexId(String traceInstanceIndexId) {
        this.traceInstanceIndexId = traceInstanceIndexId;
    }

    public String getTraceTitle() {
        return traceTitle;
    }

    public void setTraceTitle(String traceTitle) {
        this.traceTitle = traceTitle;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTrace_start_time() {
        return trace_start_time;
    }

    public void setTrace_start_time(String trace_start_time) {
        this.trace_start_time = trace_start_time;
    }

    public int getPageMark() {
        return pageMark;
    }

    public void setPageMark(int pageMark) {
        this.pageMark = pageMark;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here must match the order the Parcel constructor reads. Adding a field
     * means adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(traceInstanceIndexId);
        parcel.writeString(traceTitle);
        parcel.writeInt(flag);
        parcel.writeString(user_name);
        parcel.writeString(trace_start_time);
        parcel.writeInt(pageMark);
    }
}
