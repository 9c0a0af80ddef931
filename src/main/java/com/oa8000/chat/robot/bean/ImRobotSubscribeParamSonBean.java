/*
 * Describes one parameter condition of a subscription: links to the subscription timer and to the
 * parameter definition, the variable and outward name, the chosen value and its display name, and
 * the compare and logic codes with their display strings. The getters for the three Integer codes
 * replace a null field with 0 and store that 0 back, so a read changes the object. Setters still
 * accept null, which the next read turns into 0 again.
 */
package com.oa8000.chat.robot.bean;

public class ImRobotSubscribeParamSonBean {

    /** 主键id */
    private String id;

    /** 订阅主表id */
    private String subscribeTimerId;

    /** 参数主键id */
    private String robotParamSetId;

    /** 参数类型，为空时按 0 处理 */
    private Integer paramType;

    /** 变量名 */
    private String paramVar;

    /** 对外参数名 */
    private String paramName;

    /** 参数值 */
    private String paramValue;

    /** 参数值名 */
    private String paramValueName;

    /** 比较方式，为空时按 0 处理 */
    private Integer compareType;

    /** 比较名称 */
    private String compareTypeStr;

    /** 逻辑关系类型，为空时按 0 处理 */
    private Integer logicType;

    /** 逻辑关系名称 */
    private String logicTypeStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubscribeTimerId() {
        return subscribeTimerId;
    }

    public void setSubscribeTimerId(String subscribeTimerId) {
        this.subscribeTimerId = subscribeTimerId;
    }

    public String getRobotParamSetId() {
        return robotParamSetId;
    }

    public void setRobotParamSetId(String robotParamSetId) {
        this.robotParamSetId = robotParamSetId;
    }

    public Integer getParamType() {
        // A null paramType becomes 0 and is written back, e.g. setParamType(null) then
        // getParamType() returns 0 and the field now holds 0.
        if (null == paramType) {
            paramType = 0;
        }
        // Because of the write-back, code that reads the field directly sees null before the first
        // get and 0 after it.
        return paramType;
    }

    public void setParamType(Integer paramType) {
        this.paramType = paramType;
    }

    public String getParamVar() {
        return paramVar;
    }

    public void setParamVar(String paramVar) {
        this.paramVar = paramVar;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValueName() {
        return paramValueName;
    }

    public void setParamValueName(String paramValueName) {
        this.paramValueName = paramValueName;
    }

    public Integer getCompareType() {
        // Same default as paramType: an unset compare code reads as 0 and the field keeps that 0
        // afterwards.
        if (null == compareType) {
            compareType = 0;
        }
        return compareType;
    }

    public void setCompareType(Integer compareType) {
        this.compareType = compareType;
    }

    /**
     * Display text is stored separately and is not derived from compareType, so the two can
     * disagree if only one is set.
     */
    public String getCompareTypeStr() {
        return compareTypeStr;
    }

    public void setCompareTypeStr(String compareTypeStr) {
        this.compareTypeStr = compareTypeStr;
    }

    public Integer getLogicType() {
        // An unset logic code reads as 0 and stays 0 in the field; a later setLogicType(null)
        // makes it null again until the next read.
        if (null == logicType) {
            logicType = 0;
        }
        return logicType;
    }

    public void setLogicType(Integer logicType) {
        this.logicType = logicType;
    }

    public String getLogicTypeStr() {
        return logicTypeStr;
    }

    public void setLogicTypeStr(String logicTypeStr) {
        this.logicTypeStr = logicTypeStr;
    }
}
