/*
 * Shows a full-width dialog pinned to the bottom of the screen that lets the user pick one entry
 * from a list of selector beans or, optionally, a date. The caller sets the title, list and date
 * format before the dialog is first shown, because onCreate reads those fields once to build the
 * views. Picking a list row marks only that row checked and reports it, while submitting a date
 * clears every check and reports the date string. Either choice closes the dialog, as does the
 * cancel view.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.HtChatMeetingSelectorAdapter;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingSelectorBean;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.dialog.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class HtChatMeetingSelectorDialog extends Dialog {
    private Context context;
    private String title;
    /**
     * Starts as an empty list, so onCreate builds an empty adapter if setList is never called;
     * setList can replace it with null, which skips the whole list setup.
     */
    private List<ChatMeetingSelectorBean> list = new ArrayList<>();
    public interface OnSelectDateListener{
        public void onSelectDate(String date);
    }
    /**
     * When StringUtils.isEmpty reports it empty the date row is hidden; otherwise it is the
     * pattern handed to the date-time picker.
     */
    private String dateFormat;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Item视图
     */
    private TextView itemTitle, itemDate;
    private RecyclerView itemRecyclerView;
    private HtChatMeetingSelectorAdapter htChatMeetingSelectorAdapter;
    public HtChatMeetingSelectorDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The same list object is given to the adapter and changed in place by the check loops, so the
     * caller's list sees the check flags change.
     */
    public void setList(List<ChatMeetingSelectorBean> list) {
        this.list = list;
    }

    /**
     * A non-empty format is what makes the date row visible; the listener is only used when a date
     * is submitted.
     */
    public void setDateFormat(String dateFormat, OnSelectDateListener onSelectDateListener) {
        this.dateFormat = dateFormat;
        this.onSelectDateListener = onSelectDateListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_selector);
        Window window = getWindow();
        // Together with the layout params below, this stretches the window to the screen width,
        // sizes it to its content and pins it to the bottom, opening with the bottom animation.
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        findViewById(R.id.item_cancel).setOnClickListener(view -> dismiss());
        itemTitle = findViewById(R.id.item_title);
        if(title != null) {
            itemTitle.setText(title);
        }
        itemRecyclerView = findViewById(R.id.item_recyclerview);
        if(list != null) {
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            htChatMeetingSelectorAdapter = new HtChatMeetingSelectorAdapter(list);
            itemRecyclerView.setAdapter(htChatMeetingSelectorAdapter);
            htChatMeetingSelectorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An out-of-range position does nothing and leaves the dialog open.
                    if(position >= 0 && position < list.size()) {
                        // Makes the selection exclusive: clicking position 2 of four rows unchecks
                        // rows 0, 1 and 3 and checks row 2 before the listener sees the list.
                        for (int i=0; i<list.size();i++) {
                            list.get(i).setCheck(i == position);
                        }
                        if(onSelectItemListener != null) {
                            onSelectItemListener.onSelectItem(list, list.get(position), position);
                        }
                        dismiss();
                    }
                }
            });
        }

        itemDate = findViewById(R.id.item_date);
        if(StringUtils.isEmpty(dateFormat)) {
            itemDate.setVisibility(View.GONE);
        } else {
            itemDate.setVisibility(View.VISIBLE);
            itemDate.setOnClickListener(v -> {
                DateTimePickerDialog dialog = new DateTimePickerDialog(context, dateFormat, 1);
                //设置点击确定按钮时回调
                dialog.setOnSubmitListener(data -> {
                    // A chosen date replaces any list choice, so every row's check is cleared
                    // before the date is reported.
                    if(list != null && list.size() > 0) {
                        for (int i=0; i<list.size();i++) {
                            list.get(i).setCheck(false);
                        }
                    }
                    if(onSelectDateListener != null) {
                        onSelectDateListener.onSelectDate(data);
                    }
                    dismiss();
                });
                dialog.show();
            });
        }
    }
    public interface OnSelectItemListener {
        public void onSelectItem(List<ChatMeetingSelectorBean> list, ChatMeetingSelectorBean chatMeetingSelectorBean, int position);
    }
    /**
     * Read at click time, so it may be set before or after the dialog is shown; when it is null
     * the row is still checked and the dialog still closes.
     */
    private OnSelectItemListener onSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }
}
