/*
 * Describes one operation log line for a file: who acted, the operation name and when.
 */
package com.oa8000.common.model.file;

import com.oa8000.common.entity.RecordTime;
import java.io.Serializable;

public class FileLogModel implements Serializable {
    /**
     * operateUserId and operateUserName are independent; neither is looked up from the other.
     */
    private String operateUserId;
    private String operateUserName;
    private String operateTypeName;
    /**
     * operateTime and operateShowTime are set separately; the display text is not derived from the
     * RecordTime here, so the two can disagree if only one is updated.
     */
    private RecordTime operateTime;
    private String operateShowTime;

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public RecordTime getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(RecordTime operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateShowTime() {
        return operateShowTime;
    }

    public void setOperateShowTime(String operateShowTime) {
        this.operateShowTime = operateShowTime;
    }
}
