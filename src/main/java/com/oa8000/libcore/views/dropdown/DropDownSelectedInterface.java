package com.oa8000.libcore.views.dropdown;

/**
 * Told which choice of a drop-down list was picked.
 */
public interface DropDownSelectedInterface {
    void selectedCall(DropDownModel model);
}
