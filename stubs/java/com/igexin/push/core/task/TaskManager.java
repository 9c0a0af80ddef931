// Stand-in for Getui's internal task manager (Getui push SDK): the stand-in queues no tasks, so clear
// has nothing to drop.
package com.igexin.push.core.task;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public static void clear(Object data) {
    }
}
