/*
 * Describes one path that can be chosen for a trace template, with an id, a title and a free-path
 * flag. It implements Parcelable so it can be passed between Android components. Three fields are
 * written to and read from the parcel in a fixed order. The UI choice flag is kept only in memory.
 */
package com.oa8000.common.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

public class TracePathIndexModel implements Parcelable{

    private String tracePathIndexId;
    private String pathTitle;
    //	自由流程使用标志 1为自由流程
    private int useFreePathFlg;

    /**
     * Reads a string, a string and then an int. This must mirror the order in writeToParcel.
     */
    protected TracePathIndexModel(Parcel in) {
        tracePathIndexId = in.readString();
        pathTitle = in.readString();
        useFreePathFlg = in.readInt();
    }

    public TracePathIndexModel() {

    }


    public String getTracePathIndexId() {
        return tracePathIndexId;
    }

    public void setTracePathIndexId(String tracePathIndexId) {
        this.tracePathIndexId = tracePathIndexId;
    }

    public String getPathTitle() {
        return pathTitle;
    }

    public void setPathTitle(String pathTitle) {
        this.pathTitle = pathTitle;
    }

    public int getUseFreePathFlg() {
        return useFreePathFlg;
    }

    public void setUseFreePathFlg(int useFreePathFlg) {
        this.useFreePathFlg = useFreePathFlg;
    }

    /**
     * choiceFlg is not written to the parcel, so an instance rebuilt through CREATOR has it false.
     */
    public boolean getChoiceFlg() {
        return choiceFlg;
    }

    public void setChoiceFlg(boolean choiceFlg) {
        this.choiceFlg = choiceFlg;
    }

    private boolean choiceFlg;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, the title and the free-path flag. The Parcel constructor must read them in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tracePathIndexId);
        parcel.writeString(pathTitle);
        parcel.writeInt(useFreePathFlg);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. newArray only
     * allocates a typed array of null slots.
     */
    public static final Creator<TracePathIndexModel> CREATOR = new Creator<TracePathIndexModel>() {
        @Override
        public TracePathIndexModel createFromParcel(Parcel in) {
            return new TracePathIndexModel(in);
        }

        @Override
        public TracePathIndexModel[] newArray(int size) {
            return new TracePathIndexModel[size];
        }
    };
}
