/*
 * Voice message element as received: duration, format, size in an int, a download URL that starts
 * as an empty string, and the origin sender. Size and duration are stored as int but returned as
 * long. equals and hashCode cover every field plus the SIMElem state.
 */
package com.sellalia.imsdk.bean.message.elem;


public class SIMVoiceElem extends SIMElem {
    public int duration;
    public SIMVoiceFormat format;
    public int size;
    /**
     * Starts empty rather than null, so equals and hashCode see "" until setDownUrl is called,
     * which may still set it to null.
     */
    public String downUrl = "";
    public String originSender;

    /**
     * Widens the stored int, so values never exceed the int range despite the long return type.
     */
    public long getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public SIMVoiceFormat getFormat() {
        return this.format;
    }

    public void setFormat(SIMVoiceFormat format) {
        this.format = format;
    }

    public String getDownUrl() {
        return this.downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getOriginSender() {
        return this.originSender;
    }

    public void setOriginSender(String originSender) {
        this.originSender = originSender;
    }

    @Override
    public String toString() {
        return "SIMVoiceElem(super=" + super.toString() + ", size=" + getSize() + ", duration=" + getDuration() + ", downUrl=" + getDownUrl() + ", format=" + getFormat() + ", originSender=" + getOriginSender() + ")";
    }

    public boolean canEqual(Object obj) {
        return obj instanceof SIMVoiceElem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SIMVoiceElem)) {
            return false;
        }
        SIMVoiceElem other = (SIMVoiceElem) obj;
        // Compares superclass state and the two numeric fields before the string and enum fields.
        if (!other.canEqual(this) || !super.equals(obj) || getSize() != other.getSize() || getDuration() != other.getDuration()) {
            return false;
        }
        String downUrl = getDownUrl();
        String downUrl2 = other.getDownUrl();
        if (downUrl != null ? !downUrl.equals(downUrl2) : downUrl2 != null) {
            return false;
        }
        SIMVoiceFormat format = getFormat();
        SIMVoiceFormat format2 = other.getFormat();
        if (format != null ? !format.equals(format2) : format2 != null) {
            return false;
        }
        String originSender = getOriginSender();
        String originSender2 = other.getOriginSender();
        return originSender != null ? originSender.equals(originSender2) : originSender2 == null;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        long size = getSize();
        long duration = getDuration();
        String downUrl = getDownUrl();
        // Size and duration are folded like true longs. For a non-negative int the upper 32 bits
        // are zero, so a size of 2048 contributes exactly 2048.
        int i = ((((hashCode * 59) + ((int) (size ^ (size >>> 32)))) * 59) + ((int) (duration ^ (duration >>> 32)))) * 59;
        int i2 = 43;
        // A null URL, format or sender each contributes 43 in place of its hash.
        int hashCode2 = downUrl == null ? 43 : downUrl.hashCode();
        SIMVoiceFormat format = getFormat();
        int i3 = (i + hashCode2) * 59;
        int hashCode3 = format == null ? 43 : format.hashCode();
        String originSender = getOriginSender();
        int i4 = (i3 + hashCode3) * 59;
        if (originSender != null) {
            i2 = originSender.hashCode();
        }
        return i4 + i2;
    }
}
