/*
 * Presents ID card types as a bottom-anchored, full-width list. Picking a row writes its
 * description into the target TextView, hands its type to the listener and closes the dialog; the
 * Cancel button just closes it.
 */
package cn.org.bjca.signet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.callback.IdCardTypeSelectListener;
import cn.org.bjca.signet.component.core.bean.params.IdCardTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class IdCardTypeSelectDialog extends Dialog {
    private final TextView targetView;
    private final IdCardTypeSelectListener listener;
    private final Context context;
    /**
     * Not final because onCreate swaps a null list for an empty one.
     */
    private List<IdCardTypeInfo> items;

    public IdCardTypeSelectDialog(Context context, TextView target, List<IdCardTypeInfo> list, IdCardTypeSelectListener listener) {
        super(context, R.style.BJCA_Signet_DialogTheme);
        this.context = context;
        items = list;
        targetView = target;
        this.listener = listener;
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    /**
     * Position n indexes items, the same list the adapter shows; the listener is called without a
     * null check, so one must be supplied.
     */
    private void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        targetView.setText(items.get(n).getDescription());
        listener.onTypeSelected(items.get(n).getType());
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_signet_select_dialog);
        findViewById(R.id.btn_select_cancel).setOnClickListener(this::onCancelClicked);

        ListView listView = this.findViewById(R.id.lv_select_data);

        // A null list becomes an empty one so the adapter's size() call works and the list simply
        // shows no rows.
        if (items == null) {
            items = new ArrayList<>();
        }
        IdCardTypeAdapter adapter = new IdCardTypeAdapter(context, items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemSelected(parent, view, position, id));

        getWindow().setGravity(Gravity.BOTTOM);
        Window window = getWindow();
        // Zeroing the decor view's padding lets the window reach the screen edges at MATCH_PARENT
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
