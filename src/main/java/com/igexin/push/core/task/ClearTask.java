/*
 * Task whose execution passes its inherited data to TaskManager's static clear method.
 */
package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

public final class ClearTask extends BaseTask {

    final TaskManager owner;

    public ClearTask(TaskManager manager) {
        this.owner = manager;
    }

    @Override
    public final void execute() throws Exception {
        TaskManager.getInstance();
        // The data field is not declared here, so it comes from BaseTask.
        TaskManager.clear(data);
    }

}
