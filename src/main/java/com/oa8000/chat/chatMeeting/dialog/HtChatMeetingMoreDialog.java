/*
 * Shows a full-width bottom menu of meeting actions as a four-column grid and forwards the tapped
 * item to a MeetingMenuOnListener. Each ItemMenuBean carries one of the CHAT_MEETING_MENU_* ids. A
 * click maps the adapter position back to its bean in itemMenuBeanList, switches on the bean's id,
 * calls the matching listener method and closes the dialog. The listener is read at click time, so
 * it can be registered after show().
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.ItemChatMeetingMenuAdapter;
import com.oa8000.chat.chatMeeting.entity.ItemMenuBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HtChatMeetingMoreDialog extends Dialog {
    /**
     * These ids are stored in each ItemMenuBean and matched in the click switch, so they must stay
     * distinct.
     */
    public final int CHAT_MEETING_MENU_INVITE = 1;
    public final int CHAT_MEETING_MENU_MINI = 2;
    public final int CHAT_MEETING_MENU_HOST = 3;
    public final int CHAT_MEETING_MENU_BITRATE = 4;

    private RecyclerView recyclerView;
    private ItemChatMeetingMenuAdapter itemChatMeetingMenuAdapter;
    /**
     * Filled in onCreate; list order is grid order, so adapter positions index straight into it.
     */
    private List<ItemMenuBean> itemMenuBeanList = new ArrayList<>();
    private MeetingMenuOnListener meetingMenuOnListener;
    private String meetingId;

    public HtChatMeetingMoreDialog(Context context, String meetingId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.meetingId = meetingId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_more);
        Window window = getWindow();
        // The menu slides in from the bottom, and the cleared decor padding lets it span the full
        // screen width.
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());

        // Grid order is invite, resolution, float, which does not follow the numeric order of the
        // ids.
        itemMenuBeanList.add(new ItemMenuBean(CHAT_MEETING_MENU_INVITE, getContext().getString(R.string.chat_meeting_member_invite),
                R.mipmap.icon_chat_meeting_invite));

        itemMenuBeanList.add(new ItemMenuBean(CHAT_MEETING_MENU_BITRATE, getContext().getString(R.string.chat_meeting_resolution),
                R.mipmap.icon_chat_meeting_hd));
        itemMenuBeanList.add(new ItemMenuBean(CHAT_MEETING_MENU_MINI, getContext().getString(R.string.chat_meeting_float),
                R.mipmap.icon_chat_meeting_mini_float));

        itemChatMeetingMenuAdapter = new ItemChatMeetingMenuAdapter(itemMenuBeanList);

        recyclerView = findViewById(R.id.rvList);
        // 10 dp is converted to px and used for every edge and gap of the grid.
        int spacing = (int) ScreenUtils.dip2px(getContext(), 10);
        recyclerView.addItemDecoration(new CommonItemDecoration(spacing, spacing, spacing, spacing, spacing, spacing));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(itemChatMeetingMenuAdapter);

        itemChatMeetingMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            KLog.d("zzc", "onItemClick() " + position);
            // For example, position 1 is the resolution item with id 4, which reaches
            // onMaxBitrate.
            int type = itemMenuBeanList.get(position).getId();

            switch (type) {
                case CHAT_MEETING_MENU_INVITE:
                    if (meetingMenuOnListener != null) {
                        meetingMenuOnListener.onInvite();
                    }
                    dismiss();
                    break;
                case CHAT_MEETING_MENU_MINI:
                    if (meetingMenuOnListener != null) {
                        meetingMenuOnListener.onWindowMinimize();
                    }
                    dismiss();
                    break;
                case CHAT_MEETING_MENU_BITRATE:
                    if (meetingMenuOnListener != null) {
                        meetingMenuOnListener.onMaxBitrate();
                    }
                    dismiss();
                    break;
                // The host id has no action here and leaves the dialog open.
                case CHAT_MEETING_MENU_HOST:
                    break;
            }
        });
    }

    /**
     * Without a listener, the menu items still close the dialog but trigger nothing else.
     */
    public void setMeetingMenuOnListener(MeetingMenuOnListener meetingMenuOnListener) {
        this.meetingMenuOnListener = meetingMenuOnListener;
    }

    public interface MeetingMenuOnListener {
        void onInvite();

        void onWindowMinimize(); // 最小化为浮窗;

        void onMaxBitrate(); // 最大码率;
    }
}
