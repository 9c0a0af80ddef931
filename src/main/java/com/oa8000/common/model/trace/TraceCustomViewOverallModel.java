package com.oa8000.common.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone settings of a custom view (the "queryData" of the phone set): its name, its style mark
 * (1 strip, 2 roll, 3 square), the search conditions and the fields shown on the first and second
 * line of a row, each with its display style. Handed between screens as a Parcelable.
 */
public class TraceCustomViewOverallModel implements Parcelable {

    private String modelName;
    private int styleMark;
    private List<TraceCustomViewSearchModel> queryCondition = new ArrayList<>();
    private List<PhoneField> phoneFieldList = new ArrayList<>();
    private List<PhoneField> phoneFieldListSecond = new ArrayList<>();

    public TraceCustomViewOverallModel() {
    }

    protected TraceCustomViewOverallModel(Parcel in) {
        modelName = in.readString();
        styleMark = in.readInt();
        in.readList(queryCondition, getClass().getClassLoader());
        in.readList(phoneFieldList, getClass().getClassLoader());
        in.readList(phoneFieldListSecond, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelName);
        dest.writeInt(styleMark);
        dest.writeList(queryCondition);
        dest.writeList(phoneFieldList);
        dest.writeList(phoneFieldListSecond);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TraceCustomViewOverallModel> CREATOR = new Creator<TraceCustomViewOverallModel>() {
        @Override
        public TraceCustomViewOverallModel createFromParcel(Parcel in) {
            return new TraceCustomViewOverallModel(in);
        }

        @Override
        public TraceCustomViewOverallModel[] newArray(int size) {
            return new TraceCustomViewOverallModel[size];
        }
    };

    public String getModelName() {
        return modelName;
    }

    public int getStyleMark() {
        return styleMark;
    }

    public List<TraceCustomViewSearchModel> getQueryCondition() {
        return queryCondition;
    }

    public List<PhoneField> getPhoneFieldList() {
        return phoneFieldList;
    }

    public List<PhoneField> getPhoneFieldListSecond() {
        return phoneFieldListSecond;
    }

    /**
     * A field shown in a row: the data key, its caption and its style.
     */
    public static class PhoneField implements Serializable {
        private String fieldName;
        private String showText;
        private Style style;

        public String getFieldName() {
            return fieldName;
        }

        public String getShowText() {
            return showText;
        }

        public Style getStyle() {
            return style;
        }
    }

    /**
     * Display style of a field, as the server sends it: width in percent of the screen, height in
     * dp, paddings in px, a colour such as "#333333" and a font size such as "16pt".
     */
    public static class Style implements Serializable {
        private String width;
        private String height;
        private String paddingLeft;
        private String paddingRight;
        private String color;
        private String fontSize;

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getPaddingLeft() {
            return paddingLeft;
        }

        public void setPaddingLeft(String paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public String getPaddingRight() {
            return paddingRight;
        }

        public void setPaddingRight(String paddingRight) {
            this.paddingRight = paddingRight;
        }

        public String getColor() {
            return color;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }
    }
}
