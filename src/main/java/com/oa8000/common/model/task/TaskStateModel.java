/*
 * Pairs a state id with a state name. The two-argument constructor sets both at once, while the
 * no-argument constructor leaves both null for the setters to fill.
 */
package com.oa8000.common.model.task;

import java.io.Serializable;

public class TaskStateModel implements Serializable {
    private String stateId;
    private String stateName;

    public TaskStateModel() {
    }

    public TaskStateModel(String stateId, String stateName) {
        this.stateId = stateId;
        this.stateName = stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
