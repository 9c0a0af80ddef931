/*
 * Carries the settings for one RTP encoding layer and marshals them through an Android Parcel, so
 * a list of them can travel as an Intent extra. The settings are the active flag, bitrate bounds,
 * frame rate, temporal layer count and resolution downscale. Every field except active is a
 * nullable wrapper, where null means the value is left unset. writeToParcel and the Parcel
 * constructor use the same field order and the same presence-byte scheme. CREATOR lets Android
 * rebuild the object on the receiving side.
 */
package com.sydezo.uprtc.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class URtpEncodingParameters implements Parcelable {
    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to allocate typed arrays.
     */
    public static final Creator<URtpEncodingParameters> CREATOR = new Creator<URtpEncodingParameters>() {
        @Override
        public URtpEncodingParameters createFromParcel(Parcel in) {
            return new URtpEncodingParameters(in);
        }

        @Override
        public URtpEncodingParameters[] newArray(int size) {
            return new URtpEncodingParameters[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would shift every later value and misread it.
     */
    protected URtpEncodingParameters(Parcel in) {
        active = in.readByte() != 0;

        // A leading byte of 0 marks an absent value, and nothing more is read for that field; any
        // other byte means an int follows. For example, a null maxBitrateBps is written as the
        // single byte 0 and read back as null, while 1500000 is written as byte 1 followed by that
        // int.
        if (in.readByte() == 0) {
            maxBitrateBps = null;
        } else {
            maxBitrateBps = in.readInt();
        }

        if (in.readByte() == 0) {
            minBitrateBps = null;
        } else {
            minBitrateBps = in.readInt();
        }

        if (in.readByte() == 0) {
            maxFramerate = null;
        } else {
            maxFramerate = in.readInt();
        }

        if (in.readByte() == 0) {
            numTemporalLayers = null;
        } else {
            numTemporalLayers = in.readInt();
        }

        if (in.readByte() == 0) {
            scaleResolutionDownBy = null;
        } else {
            scaleResolutionDownBy = in.readDouble();
        }
    }

    /**
     * default value is true(enable)
     */
    private boolean active=true;

    /**
     * current layer max bitrate
     */
    private Integer maxBitrateBps;

    private Integer minBitrateBps;

    private Integer maxFramerate;


    private Integer numTemporalLayers;

    /**
     * resolution down by
     */
    private Double scaleResolutionDownBy;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Integer getMaxBitrateBps() {
        return maxBitrateBps;
    }

    public void setMaxBitrateBps(Integer maxBitrateBps) {
        this.maxBitrateBps = maxBitrateBps;
    }

    public Integer getMinBitrateBps() {
        return minBitrateBps;
    }

    public void setMinBitrateBps(Integer minBitrateBps) {
        this.minBitrateBps = minBitrateBps;
    }

    public Integer getMaxFramerate() {
        return maxFramerate;
    }

    public void setMaxFramerate(Integer maxFramerate) {
        this.maxFramerate = maxFramerate;
    }

    public Integer getNumTemporalLayers() {
        return numTemporalLayers;
    }

    public void setNumTemporalLayers(Integer numTemporalLayers) {
        this.numTemporalLayers = numTemporalLayers;
    }

    public Double getScaleResolutionDownBy() {
        return scaleResolutionDownBy;
    }

    public void setScaleResolutionDownBy(Double scaleResolutionDownBy) {
        this.scaleResolutionDownBy = scaleResolutionDownBy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // active has no null case, so it is written as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (active ? 1 : 0));

        if (maxBitrateBps == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxBitrateBps);
        }

        if (minBitrateBps == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minBitrateBps);
        }

        if (maxFramerate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxFramerate);
        }

        if (numTemporalLayers == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numTemporalLayers);
        }

        // Uses the same presence byte as the int fields but stores a double, matching readDouble
        // on the reading side.
        if (scaleResolutionDownBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(scaleResolutionDownBy);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
