/*
 * Shows a bottom-anchored multi-select list and reports the chosen keys and texts. The two
 * constructors set flg, which picks both the data source and the result shape. Mode 0 parses the
 * items from a WebviewDataModel's JSON data and writes the result back into that model as JSON.
 * Mode 1 works on a caller-supplied MoreSelectModel list. onCreate builds the window and views,
 * pre-selects items whose keys appear in idStr, and hands the list to the adapter; item clicks
 * toggle flags, and submit collects the selected items, calls the listener and dismisses.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.MoreSelectModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.SelectKeyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可多选的选项Dialog
 */
public class SelectKeyDialog extends Dialog {
    private List<MoreSelectModel> list = new ArrayList<>();
    private OnSelectKeyListener onSelectKeyListener;
    /**
     * Mode switch set only by the constructors: 0 for web data, 1 for a supplied list; onCreate
     * and submit both branch on it.
     */
    private int flg = 0;
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    private RecyclerView recyclerView;
    /**
     * Semicolon-separated keys to pre-select, e.g. "a;b"; onCreate trims one leading and one
     * trailing separator from it in place.
     */
    private String idStr;
    private TextView backTextView, sureTextView;
    private String selectTitle; // 点击选择列表的标题
    private TextView title;// 自定选择框的标题

    /**
     * H5调用
     *
     * @param context          上下文参数
     * @param webviewDataModel h5数据
     */
    public SelectKeyDialog(Context context, WebviewDataModel webviewDataModel, final String idStr) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        flg = 0;
        this.webviewDataModel = webviewDataModel;
        this.idStr = idStr;
    }

    /**
     * Mode 1: the given list is used directly, so selection flags set during pre-selection and by
     * clicks change the caller's MoreSelectModel objects.
     */
    public SelectKeyDialog(Context context, List<MoreSelectModel> list, final String selectTitle, final String idStr) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        flg = 1;
        this.selectTitle = selectTitle;
        this.list = list;
        this.idStr = idStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen width at
        // the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_key, null);
        this.setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);


        findViewById(R.id.more_select_back_part).setOnClickListener(v -> dismiss());


        findViewById(R.id.more_select_suer_part).setOnClickListener(v -> submit());

        backTextView = (TextView) findViewById(R.id.more_select_back_textview);
        backTextView.setText(getContext().getString(R.string.commonBack));
        sureTextView = (TextView) findViewById(R.id.more_select_sure_textview);
        sureTextView.setText(getContext().getString(R.string.oa_confirm));

        title = (TextView) findViewById(R.id.more_select_title);
        title.setText(getContext().getString(R.string.traceMultipleSelection));
        recyclerView = (RecyclerView) findViewById(R.id.more_select_listview);
        if (flg == 0) {//h5
            // Replaces the default empty list with the parsed items; if the model is null the list
            // stays empty and no rows are shown.
            if (webviewDataModel != null) {
                //初始化数据
                list = JsonUtil.jsonToArrayList(webviewDataModel.getData(),
                        MoreSelectModel.class);
            }
        } else if (flg == 1) {
            // Mode 1 overrides the defaults set above: a blank selectTitle falls back to a fixed
            // resource string, and the buttons read cancel and finish.
            if (StringUtils.isEmpty(selectTitle)) {
                title.setText(getContext().getString(R.string.meetingChoiceResource));
            } else {
                title.setText(selectTitle);
            }
            backTextView.setText(getContext().getString(R.string.oa_cancel));
            sureTextView.setText(getContext().getString(R.string.oa_finish));
        }
        // Example: ";a;b;" becomes "a;b", splits into a and b, and each item with key a or b is
        // flagged selected; unmatched ids are ignored and items not named keep their current flag.
        if (!StringUtils.isTrimEmpty(idStr)) {// 默认选择回显
            if (String.valueOf(idStr.charAt(idStr.length() - 1)).equals(";")) {
                idStr = idStr.substring(0, idStr.length() - 1);
            }
            if (idStr.charAt(0) == ';') {
                idStr = idStr.substring(1, idStr.length());
            }
            String[] idSplit = idStr.split(";");
            for (String id : idSplit) {
                for (int i = 0; i < list.size(); i++) {
                    if (id.equals(list.get(i).getKey())) {
                        list.get(i).setSelected(true);
                    }
                }
            }
        }

        initListView();
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        final SelectKeyAdapter adapter = new SelectKeyAdapter(R.layout.item_select_key, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A click flips that item's flag; notifyDataSetChanged redraws every row, not only the
        // clicked one.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            boolean selected = list.get(position).isSelected();
            list.get(position).setSelected(!selected);
            adapter1.notifyDataSetChanged();
        });
    }


    /**
     * 提交处理
     */
    private void submit() {
        String idList = "";
        String nameList = "";
        // Keys and texts are appended in list order, each followed by a semicolon, e.g. selected
        // keys a and c give "a;c;"; with nothing selected both strings stay empty.
        for (int i = 0; i < list.size(); i++) {
            MoreSelectModel model = list.get(i);
            if (model.isSelected()) {
                idList = idList + model.getKey() + ";";
                nameList = nameList + model.getText() + ";";
            }
        }
        // Mode 0 stores {"idList":...,"nameList":...} on the web model and passes that model with
        // a null list; mode 1 passes the list with a null model.
        if (flg == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("idList", idList);
                jsonObject.put("nameList", nameList);
            } catch (JSONException ignored) {
            }
            String data = jsonObject.toString();
            webviewDataModel.setSelectData(data);
            if (onSelectKeyListener != null) {
                onSelectKeyListener.onResult(webviewDataModel, null, idList, nameList);
            }
        } else if (flg == 1) {
            if (onSelectKeyListener != null) {
                onSelectKeyListener.onResult(null, list, idList, nameList);
            }
        }
        // Dismissal happens whether or not a listener is set.
        this.dismiss();
    }

    /**
     * 设置选择结果监听
     *
     * @param onSelectKeyListener 选择结果监听
     */
    public void setOnSelectKeyListener(OnSelectKeyListener onSelectKeyListener) {
        this.onSelectKeyListener = onSelectKeyListener;
    }


    /**
     * Receives the web model in mode 0 and the item list in mode 1, with the other argument null.
     */
    public interface OnSelectKeyListener {
        void onResult(WebviewDataModel webviewDataModel, List<MoreSelectModel> list, String idList, String nameList);
    }

}
