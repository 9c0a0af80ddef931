package com.oa8000.chat.robot.bean;


public class ImRobotSubscribeParamTimeBean {
    private String robotParamSetId;
    private String parmValSets;
    private String paramType;
    private String paramName;
    private String paramVar;

    public String getRobotParamSetId() {
        return robotParamSetId;
    }

    public String getParmValSets() {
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

}
