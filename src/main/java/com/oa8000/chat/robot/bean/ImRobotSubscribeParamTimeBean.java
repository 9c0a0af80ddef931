package com.oa8000.chat.robot.bean;

import java.util.List;


public class ImRobotSubscribeParamTimeBean {
    private String robotParamSetId;
    private List<ParamValSet> parmValSets;
    private String paramType;
    private String paramName;
    private String paramVar;

    public String getRobotParamSetId() {
        return robotParamSetId;
    }

    public List<ParamValSet> getParmValSets() {
        return parmValSets;
    }

    public String getParamType() {
        return paramType;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamVar() {
        return paramVar;
    }

    public static class ParamValSet {
        private String paramName;
        private String paramValue;

        public String getParamName() {
            return paramName;
        }

        public String getParamValue() {
            return paramValue;
        }
    }
}
