/*
 * Carries one raw record: a type code with its text, the time in two forms, an address, a memo,
 * latitude, longitude, radius and a list of file entities. Accessors only store and return values.
 */
package com.oa8000.common.model.hrwork;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HrWorkRawDataModel implements Serializable {
    /**
     * recordType and recordTypeText are set apart from each other; the text is not looked up from
     * the code here.
     */
    private int recordType;
    private String recordTypeText;
    /**
     * The time is kept both as a RecordTime and as a Date, and neither setter updates the other,
     * so the two can drift if only one changes.
     */
    private RecordTime recordTime;
    private Date recordTimeDate;
    private String recordAddress;
    private String recordMemo;
    /**
     * Latitude, longitude and radius are strings; no numeric parsing or range check is done, so
     * callers needing numbers must parse them.
     */
    private String locateLatitude;
    private String locateLongitude;
    private String locateRadius;
    private List<FileEntity> attachmentJsa;

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getRecordTypeText() {
        return recordTypeText;
    }

    public void setRecordTypeText(String recordTypeText) {
        this.recordTypeText = recordTypeText;
    }

    public RecordTime getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(RecordTime recordTime) {
        this.recordTime = recordTime;
    }

    public Date getRecordTimeDate() {
        return recordTimeDate;
    }

    public void setRecordTimeDate(Date recordTimeDate) {
        this.recordTimeDate = recordTimeDate;
    }

    public String getRecordAddress() {
        return recordAddress;
    }

    public void setRecordAddress(String recordAddress) {
        this.recordAddress = recordAddress;
    }

    public String getRecordMemo() {
        return recordMemo;
    }

    public void setRecordMemo(String recordMemo) {
        this.recordMemo = recordMemo;
    }

    public String getLocateLatitude() {
        return locateLatitude;
    }

    public void setLocateLatitude(String locateLatitude) {
        this.locateLatitude = locateLatitude;
    }

    public String getLocateLongitude() {
        return locateLongitude;
    }

    public void setLocateLongitude(String locateLongitude) {
        this.locateLongitude = locateLongitude;
    }

    public String getLocateRadius() {
        return locateRadius;
    }

    public void setLocateRadius(String locateRadius) {
        this.locateRadius = locateRadius;
    }

    public List<FileEntity> getAttachmentJsa() {
        return attachmentJsa;
    }

    /**
     * Stores the list reference as given; null stays null, and later changes to the passed list
     * show through the getter.
     */
    public void setAttachmentJsa(List<FileEntity> attachmentJsa) {
        this.attachmentJsa = attachmentJsa;
    }
}
