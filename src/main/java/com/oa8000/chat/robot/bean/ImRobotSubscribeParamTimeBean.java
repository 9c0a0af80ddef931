/*
 * Holds one parameter of a robot subscription: the id of its parameter set, a type, a display name
 * and a variable name, plus a list of name/value pairs in ParamValSet. Every field is null until
 * its setter runs.
 */
package com.oa8000.chat.robot.bean;

import java.util.List;

public class ImRobotSubscribeParamTimeBean {
    private String robotParamSetId;
    /**
     * The setter stores the given list object and the getter returns that same object, so changes
     * made through either one are shared.
     */
    private List<ParamValSet> parmValSets;
    /**
     * Boxed, so it reads as null until set; unboxing it into an int before then throws
     * NullPointerException.
     */
    private Integer paramType;
    private String paramName;
    private String paramVar;

    public String getRobotParamSetId() {
        return robotParamSetId;
    }

    public List<ParamValSet> getParmValSets() {
        return parmValSets;
    }

    public Integer getParamType() {
        return paramType;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamVar() {
        return paramVar;
    }

    /**
     * One name/value pair. It is static, so it can be created without an outer bean.
     */
    public static class ParamValSet {
        private String paramName;
        private String paramValue;

        public String getParamName() {
            return paramName;
        }

        public String getParamValue() {
            return paramValue;
        }
        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }
    }
    public void setRobotParamSetId(String robotParamSetId) {
        this.robotParamSetId = robotParamSetId;
    }

    public void setParmValSets(List<ParamValSet> parmValSets) {
        this.parmValSets = parmValSets;
    }

    public void setParamType(Integer paramType) {
        this.paramType = paramType;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamVar(String paramVar) {
        this.paramVar = paramVar;
    }
}
