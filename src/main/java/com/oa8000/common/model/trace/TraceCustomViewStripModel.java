/*
 * Serializable entry holding a content string, a selected flag and a list of
 * TraceCustomViewShowModel items, with plain accessors. The flag starts false and the list starts
 * null, so code reading showList must handle null.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;
import java.util.List;

public class TraceCustomViewStripModel implements Serializable {
    private String content;
    private boolean selectedFlg;
    private List<TraceCustomViewShowModel> showList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelectedFlg() {
        return selectedFlg;
    }

    public void setSelectedFlg(boolean selectedFlg) {
        this.selectedFlg = selectedFlg;
    }

    public List<TraceCustomViewShowModel> getShowList() {
        return showList;
    }

    public void setShowList(List<TraceCustomViewShowModel> showList) {
        this.showList = showList;
    }
}
