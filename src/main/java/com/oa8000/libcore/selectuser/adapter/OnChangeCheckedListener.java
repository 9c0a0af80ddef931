/*
 * Callback that receives the selected list after AccomplishAdapter removes an entry.
 */
package com.oa8000.libcore.selectuser.adapter;

import com.oa8000.common.model.selectuser.SelectModel;

import java.util.List;

public interface OnChangeCheckedListener {
    void onChange(List<SelectModel> lists);
}
