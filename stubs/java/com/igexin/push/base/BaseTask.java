// Stand-in for Getui's internal task base (Getui push SDK): a unit of work with its data, run by execute.
package com.igexin.push.base;

public abstract class BaseTask {
    protected Object data;

    public abstract void execute() throws Exception;
}
