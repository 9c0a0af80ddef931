/*
 * Holds the number of paths for a template together with the list of path models. Setters return
 * this for chaining.
 */
package com.oa8000.common.model.trace;

import java.util.List;

public class TraceTemplateDictPathListModel {

    //	路径数量
    private int pathCount;
    //	路径Json集合
    private List<TracePathIndexModel> pathJsonAry;

    public TraceTemplateDictPathListModel() {

    }

    /**
     * Stores count and ary as given. Nothing here checks that count matches ary.size().
     */
    public TraceTemplateDictPathListModel(int count, List<TracePathIndexModel> ary) {
        pathCount = count;
        pathJsonAry = ary;
    }

    public int getPathCount() {
        return pathCount;
    }

    public TraceTemplateDictPathListModel setPathCount(int pathCount) {
        this.pathCount = pathCount;
        return this;
    }

    /**
     * Returns the stored list itself, or null when built with the empty constructor and never set.
     */
    public List<TracePathIndexModel> getPathJsonAry() {
        return pathJsonAry;
    }

    public TraceTemplateDictPathListModel setPathJsonAry(List<TracePathIndexModel> pathJsonAry) {
        this.pathJsonAry = pathJsonAry;
        return this;
    }
}
