/*
 * Wraps an AlertDialog single-choice list built from the DropDownModel show values. setListData
 * stores the entries and the checked index. show builds a new dialog on each call, and a pick
 * dismisses it before passing the chosen model to the listener.
 */
package com.oa8000.libcore.views.dropdown;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing choices; picking one closes it and hands the choice to the listener. With a
 * selected index, that row is shown checked.
 */
public class DropDownList {
    private final Context context;
    private List<DropDownModel> list = new ArrayList<>();
    /**
     * -1 means no row is shown checked.
     */
    private int selectedIndex = -1;
    private DropDownSelectedInterface listener;

    public DropDownList(Context context) {
        this.context = context;
    }

    public void setListData(List<DropDownModel> list) {
        setListData(list, -1);
    }

    public void setListData(List<DropDownModel> list, int selectedIndex) {
        this.list = list;
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemChooseistener(DropDownSelectedInterface listener) {
        this.listener = listener;
    }

    public void show() {
        String[] items = new String[list.size()];
        // Labels are read when show runs, so edits to the list after setListData appear on the
        // next show.
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getShowValue();
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        // which is the tapped row's index, and it matches list order because the
                        // labels were built from this list.
                        listener.selectedCall(list.get(which));
                    }
                })
                .show();
    }
}
