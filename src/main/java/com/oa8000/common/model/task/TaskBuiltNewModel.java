/*
 * Carries one task's form data: status, the people involved with their display names, dates,
 * title, content, attachments, selection ranges, assessment fields and reminder settings. Most
 * fields have only a getter, so Java code outside the class cannot assign them. The four
 * reminder-recipient booleans have setters, and the nested AwokeSetModel is reached through its
 * getter and changed through its own setters. Both the outer class and the nested class are
 * Serializable, and the nested instance is serialized together with the outer one.
 */
package com.oa8000.common.model.task;

import com.oa8000.common.entity.FileEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A task as the new/change screen loads it (taskService getTaskInitData / getTaskInfoForChange),
 * with the reminder settings in {@link AwokeSetModel}.
 */
public class TaskBuiltNewModel implements Serializable {
    /**
     * status and the other int fields below default to 0. As ints they can hold any value, not
     * only 0 and 1, and nothing here restricts them.
     */
    private int status;
    /**
     * These three booleans use get rather than is for their accessors, which JavaBeans
     * introspection still accepts for a primitive boolean.
     */
    private boolean showChangeProgramerBtnFlg;
    private boolean showChangeMonitorBtnFlg;
    private boolean showChangeReferenceBtnFlg;
    /**
     * Its getter is getIsHasMonitor, so introspection names the property isHasMonitor rather than
     * hasMonitor.
     */
    private int isHasMonitor;
    /**
     * assessShowName and assessUserName are separate strings, and nothing here derives one from
     * the other.
     */
    private String assessShowName;
    private String assessUserName;
    private int needAssessmentFlg;
    private String assessmentResult;
    /**
     * Each participant role has an int flag here and a matching boolean field further down. The
     * two kinds are stored independently, and setting one never changes the other.
     */
    private int taskAssignFlg;
    private int taskPerformerFlg;
    private int taskMonitorFlg;
    private int taskReferenceUserFlg;
    /**
     * These four booleans are the only top-level fields with setters, so they are the only
     * top-level values that can change after the object is built. They default to false.
     */
    private boolean assignReceiveAwoke;
    private boolean performerReceiveAwoke;
    private boolean monitorReceiveAwoke;
    private boolean referenceReceiveAwoke;
    /**
     * This object is created along with the outer one, so getAwokeSetModel on a newly constructed
     * instance returns a non-null value. It has no setter, and the getter returns the same
     * reference every time, so callers change reminder settings by calling setters on the returned
     * object. AwokeSetModel must stay Serializable, or writing this object with Java serialization
     * throws NotSerializableException.
     */
    private AwokeSetModel awokeSetModel = new AwokeSetModel();
    /**
     * Dates are kept as text and not parsed here, so their format is whatever the code that filled
     * the object wrote.
     */
    private String startDate;
    private String endDate;
    private String taskTitle;
    /**
     * Each user string is paired with a separate name string, and nothing keeps the two in step.
     */
    private String taskAssignUser;
    private String taskAssignUserName;
    private String taskPerformerUser;
    private String taskPerformerUserName;
    /**
     * taskReferenceUserList is a single String rather than a collection, and this class does not
     * split it.
     */
    private String taskReferenceUserList;
    private String taskReferenceUserListName;
    private int importantFlg;
    private String taskContent;
    /**
     * Serializing this object also serializes the list and each FileEntity in it. Both must
     * therefore be serializable unless the field is null.
     */
    private List<FileEntity> taskAttachment;
    /**
     * The four range strings are stored as given and are not interpreted here.
     */
    private String selectPerformerRange;
    private String selectMonitorRange;
    private String selectReferenceRange;
    private String selectFinalRange;

    public int getStatus() {
        return status;
    }

    public boolean getShowChangeProgramerBtnFlg() {
        return showChangeProgramerBtnFlg;
    }

    public boolean getShowChangeMonitorBtnFlg() {
        return showChangeMonitorBtnFlg;
    }

    public boolean getShowChangeReferenceBtnFlg() {
        return showChangeReferenceBtnFlg;
    }

    public int getIsHasMonitor() {
        return isHasMonitor;
    }

    public String getAssessShowName() {
        return assessShowName;
    }

    public String getAssessUserName() {
        return assessUserName;
    }

    public int getNeedAssessmentFlg() {
        return needAssessmentFlg;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public int getTaskAssignFlg() {
        return taskAssignFlg;
    }

    public int getTaskPerformerFlg() {
        return taskPerformerFlg;
    }

    public int getTaskMonitorFlg() {
        return taskMonitorFlg;
    }

    public int getTaskReferenceUserFlg() {
        return taskReferenceUserFlg;
    }

    public boolean isAssignReceiveAwoke() {
        return assignReceiveAwoke;
    }

    public void setAssignReceiveAwoke(boolean assignReceiveAwoke) {
        this.assignReceiveAwoke = assignReceiveAwoke;
    }

    public boolean isPerformerReceiveAwoke() {
        return performerReceiveAwoke;
    }

    public void setPerformerReceiveAwoke(boolean performerReceiveAwoke) {
        this.performerReceiveAwoke = performerReceiveAwoke;
    }

    public boolean isMonitorReceiveAwoke() {
        return monitorReceiveAwoke;
    }

    public void setMonitorReceiveAwoke(boolean monitorReceiveAwoke) {
        this.monitorReceiveAwoke = monitorReceiveAwoke;
    }

    public boolean isReferenceReceiveAwoke() {
        return referenceReceiveAwoke;
    }

    public void setReferenceReceiveAwoke(boolean referenceReceiveAwoke) {
        this.referenceReceiveAwoke = referenceReceiveAwoke;
    }

    public AwokeSetModel getAwokeSetModel() {
        return awokeSetModel;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskAssignUser() {
        return taskAssignUser;
    }

    public String getTaskAssignUserName() {
        return taskAssignUserName;
    }

    public String getTaskPerformerUser() {
        return taskPerformerUser;
    }

    public String getTaskPerformerUserName() {
        return taskPerformerUserName;
    }

    public String getTaskReferenceUserList() {
        return taskReferenceUserList;
    }

    public String getTaskReferenceUserListName() {
        return taskReferenceUserListName;
    }

    public int getImportantFlg() {
        return importantFlg;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public List<FileEntity> getTaskAttachment() {
        return taskAttachment;
    }

    public String getSelectPerformerRange() {
        return selectPerformerRange;
    }

    public String getSelectMonitorRange() {
        return selectMonitorRange;
    }

    public String getSelectReferenceRange() {
        return selectReferenceRange;
    }

    public String getSelectFinalRange() {
        return selectFinalRange;
    }

    /**
     * Reminders before the start, before the end and after the end of the task.
     */
    public static class AwokeSetModel implements Serializable {
        /**
         * The three flags default to false and are set independently of the field groups below.
         */
        private boolean beforeFlg;
        private boolean endFlg;
        private boolean beyondFlg;
        /**
         * The Start, End and Beyond groups share one layout: four strings and two ints. The
         * timeslice string and its Count string have only getters, while the Type and CountType
         * strings and both ints have setters, so code outside the class can change only those four
         * per group.
         */
        private String selectedAwokeTimesliceStart;
        private String selectedAwokeTimesliceStartType;
        private String selectedAwokeTimesliceStartCount;
        private String selectedAwokeTimesliceStartCountType;
        /**
         * The int type and count default to 0. They are held apart from the Type and CountType
         * strings, which are never parsed into them.
         */
        private int selectedTypeStart;
        private int selectCountStart;
        /**
         * End group: same layout and accessor pattern as the Start group above.
         */
        private String selectedAwokeTimesliceEnd;
        private String selectedAwokeTimesliceEndType;
        private String selectedAwokeTimesliceEndCount;
        private String selectedAwokeTimesliceEndCountType;
        private int selectedTypeEnd;
        private int selectCountEnd;
        /**
         * Beyond group: same layout and accessor pattern as the Start group.
         */
        private String selectedAwokeTimesliceBeyond;
        private String selectedAwokeTimesliceBeyondType;
        private String selectedAwokeTimesliceBeyondCount;
        private String selectedAwokeTimesliceBeyondCountType;
        private int selectedTypeBeyond;
        private int selectCountBeyond;
        /**
         * These six strings come in pairs numbered 1 and 2 for before start, before end and beyond
         * end. Each has only a setter, which stores the string as given.
         */
        private String beforeStartTimeNum1;
        private String beforeStartTimeNum2;
        private String beforeEndTimeNum1;
        private String beforeEndTimeNum2;
        private String beyondEndTimeNum1;
        private String beyondEndTimeNum2;

        public boolean isBeforeFlg() {
            return beforeFlg;
        }

        public boolean isEndFlg() {
            return endFlg;
        }

        public boolean isBeyondFlg() {
            return beyondFlg;
        }

        public void setBeforeFlg(boolean beforeFlg) {
            this.beforeFlg = beforeFlg;
        }

        public void setEndFlg(boolean endFlg) {
            this.endFlg = endFlg;
        }

        public void setBeyondFlg(boolean beyondFlg) {
            this.beyondFlg = beyondFlg;
        }

        public String getSelectedAwokeTimesliceStart() {
            return selectedAwokeTimesliceStart;
        }

        public String getSelectedAwokeTimesliceStartType() {
            return selectedAwokeTimesliceStartType;
        }

        public void setSelectedAwokeTimesliceStartType(String selectedAwokeTimesliceStartType) {
            this.selectedAwokeTimesliceStartType = selectedAwokeTimesliceStartType;
        }

        public String getSelectedAwokeTimesliceStartCount() {
            return selectedAwokeTimesliceStartCount;
        }

        public String getSelectedAwokeTimesliceStartCountType() {
            return selectedAwokeTimesliceStartCountType;
        }

        public void setSelectedAwokeTimesliceStartCountType(String selectedAwokeTimesliceStartCountType) {
            this.selectedAwokeTimesliceStartCountType = selectedAwokeTimesliceStartCountType;
        }

        public int getSelectedTypeStart() {
            return selectedTypeStart;
        }

        public void setSelectedTypeStart(int selectedTypeStart) {
            this.selectedTypeStart = selectedTypeStart;
        }

        public int getSelectCountStart() {
            return selectCountStart;
        }

        public void setSelectCountStart(int selectCountStart) {
            this.selectCountStart = selectCountStart;
        }

        public String getSelectedAwokeTimesliceEnd() {
            return selectedAwokeTimesliceEnd;
        }

        public String getSelectedAwokeTimesliceEndType() {
            return selectedAwokeTimesliceEndType;
        }

        public void setSelectedAwokeTimesliceEndType(String selectedAwokeTimesliceEndType) {
            this.selectedAwokeTimesliceEndType = selectedAwokeTimesliceEndType;
        }

        public String getSelectedAwokeTimesliceEndCount() {
            return selectedAwokeTimesliceEndCount;
        }

        public String getSelectedAwokeTimesliceEndCountType() {
            return selectedAwokeTimesliceEndCountType;
        }

        public void setSelectedAwokeTimesliceEndCountType(String selectedAwokeTimesliceEndCountType) {
            this.selectedAwokeTimesliceEndCountType = selectedAwokeTimesliceEndCountType;
        }

        public int getSelectedTypeEnd() {
            return selectedTypeEnd;
        }

        public void setSelectedTypeEnd(int selectedTypeEnd) {
            this.selectedTypeEnd = selectedTypeEnd;
        }

        public int getSelectCountEnd() {
            return selectCountEnd;
        }

        public void setSelectCountEnd(int selectCountEnd) {
            this.selectCountEnd = selectCountEnd;
        }

        public String getSelectedAwokeTimesliceBeyond() {
            return selectedAwokeTimesliceBeyond;
        }

        public String getSelectedAwokeTimesliceBeyondType() {
            return selectedAwokeTimesliceBeyondType;
        }

        public void setSelectedAwokeTimesliceBeyondType(String selectedAwokeTimesliceBeyondType) {
            this.selectedAwokeTimesliceBeyondType = selectedAwokeTimesliceBeyondType;
        }

        public String getSelectedAwokeTimesliceBeyondCount() {
            return selectedAwokeTimesliceBeyondCount;
        }

        public String getSelectedAwokeTimesliceBeyondCountType() {
            return selectedAwokeTimesliceBeyondCountType;
        }

        public void setSelectedAwokeTimesliceBeyondCountType(String selectedAwokeTimesliceBeyondCountType) {
            this.selectedAwokeTimesliceBeyondCountType = selectedAwokeTimesliceBeyondCountType;
        }

        public int getSelectedTypeBeyond() {
            return selectedTypeBeyond;
        }

        public void setSelectedTypeBeyond(int selectedTypeBeyond) {
            this.selectedTypeBeyond = selectedTypeBeyond;
        }

        public int getSelectCountBeyond() {
            return selectCountBeyond;
        }

        public void setSelectCountBeyond(int selectCountBeyond) {
            this.selectCountBeyond = selectCountBeyond;
        }

        public void setBeforeStartTimeNum1(String beforeStartTimeNum1) {
            this.beforeStartTimeNum1 = beforeStartTimeNum1;
        }

        public void setBeforeStartTimeNum2(String beforeStartTimeNum2) {
            this.beforeStartTimeNum2 = beforeStartTimeNum2;
        }

        public void setBeforeEndTimeNum1(String beforeEndTimeNum1) {
            this.beforeEndTimeNum1 = beforeEndTimeNum1;
        }

        public void setBeforeEndTimeNum2(String beforeEndTimeNum2) {
            this.beforeEndTimeNum2 = beforeEndTimeNum2;
        }

        public void setBeyondEndTimeNum1(String beyondEndTimeNum1) {
            this.beyondEndTimeNum1 = beyondEndTimeNum1;
        }

        public void setBeyondEndTimeNum2(String beyondEndTimeNum2) {
            this.beyondEndTimeNum2 = beyondEndTimeNum2;
        }
    }
}
