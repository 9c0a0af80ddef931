package com.oa8000.trace.dialog;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Bottom sheet that lists the choices of the given adapter, e.g. the paths a flow may take; the
 * adapter's own listeners handle a pick.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    public BottomSheetDialog(Context context, ListAdapter adapter) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        setContentView(listView);
    }
}
