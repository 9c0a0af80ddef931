/*
 * Bundles an int state with boolean flags for one trace action button, exposed through plain
 * getters and setters. Nothing in the class reads the flags or checks them against one another, so
 * mustWriteMindFlag may be true while writeMindFlag is false.
 */
package com.oa8000.common.model.trace;

public class TraceActionButton {
    /**
     * Protected, so subclasses and classes in this package can read state and the first five flags
     * directly; setPathFlag and checkLogInFlag are private and reachable only through their
     * accessors.
     */
    protected int state;
    protected boolean needGoToPopFlag;
    protected boolean needSelectRoleFlag;
    protected boolean writeMindFlag;
    protected boolean mustWriteMindFlag;
    protected boolean commitDataFlag;
    private boolean setPathFlag;

    /**
     * The six-argument form leaves setPathFlag false; to enable it, use the seven-argument
     * constructor or setSetPathFlag.
     */
    public TraceActionButton(int state, boolean needGoToPopFlag, boolean needSelectRoleFlag, boolean writeMindFlag, boolean mustWriteMindFlag, boolean commitDataFlag) {
        this.state = state;
        this.needGoToPopFlag = needGoToPopFlag;
        this.needSelectRoleFlag = needSelectRoleFlag;
        this.writeMindFlag = writeMindFlag;
        this.mustWriteMindFlag = mustWriteMindFlag;
        this.commitDataFlag = commitDataFlag;

    }
    /**
     * Same as the six-argument constructor, except that it also takes setPathFlag.
     */
    public TraceActionButton(int state, boolean needGoToPopFlag, boolean needSelectRoleFlag, boolean writeMindFlag, boolean mustWriteMindFlag, boolean commitDataFlag,boolean setPathFlag) {
        this.state = state;
        this.needGoToPopFlag = needGoToPopFlag;
        this.needSelectRoleFlag = needSelectRoleFlag;
        this.writeMindFlag = writeMindFlag;
        this.mustWriteMindFlag = mustWriteMindFlag;
        this.commitDataFlag = commitDataFlag;
        this.setPathFlag = setPathFlag;

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isNeedGoToPopFlag() {
        return needGoToPopFlag;
    }

    public void setNeedGoToPopFlag(boolean needGoToPopFlag) {
        this.needGoToPopFlag = needGoToPopFlag;
    }

    public boolean isNeedSelectRoleFlag() {
        return needSelectRoleFlag;
    }

    public void setNeedSelectRoleFlag(boolean needSelectRoleFlag) {
        this.needSelectRoleFlag = needSelectRoleFlag;
    }

    public boolean isCommitDataFlag() {
        return commitDataFlag;
    }

    public void setCommitDataFlag(boolean commitDataFlag) {
        this.commitDataFlag = commitDataFlag;
    }

    public boolean isWriteMindFlag() {
        return writeMindFlag;
    }

    public void setWriteMindFlag(boolean writeMindFlag) {
        this.writeMindFlag = writeMindFlag;
    }

    public boolean isMustWriteMindFlag() {
        return mustWriteMindFlag;
    }

    public void setMustWriteMindFlag(boolean mustWriteMindFlag) {
        this.mustWriteMindFlag = mustWriteMindFlag;
    }
    public boolean isSetPathFlag() {
        return setPathFlag;
    }

    public void setSetPathFlag(boolean setPathFlag) {
        this.setPathFlag = setPathFlag;
    }

    /**
     * Neither constructor sets this flag, so it stays false until setCheckLogInFlag is called.
     */
    private boolean checkLogInFlag;

    public boolean isCheckLogInFlag() {
        return checkLogInFlag;
    }

    public void setCheckLogInFlag(boolean checkLogInFlag) {
        this.checkLogInFlag = checkLogInFlag;
    }
}
