/*
 * Shows a bottom sheet that lists meeting members in a ViewPager of HtMemberFragment pages, with
 * search, invite and all-mute controls. Host status decides the title, whether the tab bar and
 * mute buttons show, and whether a second page for members who have not joined exists. The user is
 * host when their Uuid equals the host in the shared HtChatMeetingManager.chatMeetingInfo.
 * onCreateView sets isHost first and then builds pages and titles from it. Later, the in-meeting
 * page's count callback re-checks host status and adds or removes page 1 and its title together.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.ui.fragment.HtMemberFragment;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HtChatMeetingMemberListDialog extends DialogFragment {
    private LinearLayout pagerTitleLayout;
    private ViewPager viewPager;
    private TextView pagerTitleLeft;
    private TextView pagerTitleRight;
    private TextView managerTitle;
    private TextView managerInviteBtn;
    private TextView managerMuteAllBtn;
    private TextView managerUnMuteAllBtn;

    private String meetingId;
    private String meetingNo;
    private String roomId;

    /**
     * Window height in px, 80% of the screen height; it is computed in onCreateView and applied in
     * onStart.
     */
    private int height;

    /**
     * Pages and titles stay index-aligned: index 0 is the in-meeting page, and index 1 exists only
     * for the host and is the not-joined page.
     */
    private List<Fragment> mFragments;
    private List<String> pagerTitles;
    private BaseFragmentPagerAdapter pageAdapter;

    private EditText etSearch;

    /**
     * Holds the host state the UI currently shows, so the count callback rebuilds the UI only when
     * that state changes.
     */
    private boolean isHost = false;
    /**
     * Page that a search applies to; onPageSelected keeps it current.
     */
    private int currentIndex = 0;

    /**
     * Android needs a public no-argument constructor to re-create a fragment.
     */
    public HtChatMeetingMemberListDialog() {
    }

    public HtChatMeetingMemberListDialog(String meetingId, String meetingNo, String roomId) {
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.roomId = roomId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // For example, a 2000 px tall screen gives a height of 1600.
        height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ht_chat_meeting_member_list, container, false);

        pagerTitleLayout = view.findViewById(R.id.pagerTitleLayout);
        pagerTitleLeft = view.findViewById(R.id.pagerTitleLeft);
        pagerTitleRight = view.findViewById(R.id.pagerTitleRight);

        managerInviteBtn = view.findViewById(R.id.manager_invite_btn);
        managerMuteAllBtn = view.findViewById(R.id.manager_mute_all_btn);
        managerUnMuteAllBtn = view.findViewById(R.id.manager_un_mute_all_btn);

        viewPager = view.findViewById(R.id.viewPager);

        managerTitle = view.findViewById(R.id.manager_title);

        etSearch = view.findViewById(R.id.et_search_content);

        // This listener reads mFragments, which is assigned further down; that works because the
        // listener only fires on later user input.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = etSearch.getText().toString();
                    // The bounds check skips the search when currentIndex points past the pages
                    // that exist.
                    if (currentIndex >= 0 && mFragments.size() > currentIndex) {
                        if (mFragments.get(currentIndex) instanceof HtMemberFragment) {
                            ((HtMemberFragment) mFragments.get(currentIndex)).getUserList(searchStr);
                        }
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs.
                return false;
            }
        });

        // This check uses chatMeetingInfo as it stands before the meetingGetInfo request below
        // returns; the count callback repeats the check later.
        if (HtChatMeetingManager.chatMeetingInfo != null && App.Uuid().equals(HtChatMeetingManager.chatMeetingInfo.getHost())) {
            isHost = true;
            managerTitle.setText(getString(R.string.chat_meeting_member_manage_title));
            pagerTitleLayout.setVisibility(View.VISIBLE);

            pagerTitleLeft.setSelected(true);
            pagerTitleRight.setSelected(false);

            // "(1)" is a placeholder count until the in-meeting page reports its real count.
            pagerTitleLeft.setText(getString(R.string.chat_meeting_in_meeting) + "(1)");
            pagerTitleRight.setText(getString(R.string.chat_meeting_no_join_meeting));

            managerMuteAllBtn.setVisibility(View.VISIBLE);
            managerUnMuteAllBtn.setVisibility(View.VISIBLE);
        } else {
            isHost = false;
            managerTitle.setText(getString(R.string.chat_meeting_member));
            pagerTitleLayout.setVisibility(View.GONE);

            managerMuteAllBtn.setVisibility(View.GONE);
            managerUnMuteAllBtn.setVisibility(View.GONE);
        }

        pagerTitleLeft.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() != 0) {
                if (mFragments.size() > 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        pagerTitleRight.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() != 1) {
                // A non-host has only one page, so the size check keeps index 1 from being
                // selected.
                if (mFragments.size() > 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // This must follow the isHost decision above, because both builders read isHost to decide
        // whether a second page and title exist.
        mFragments = getFragments();
        pagerTitles = getPagerTitles();
        pageAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, pagerTitles);
        viewPager.setAdapter(pageAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;

                if (position == 0) {
                    pagerTitleLeft.setSelected(true);
                    pagerTitleRight.setSelected(false);
                } else if (position == 1) {
                    pagerTitleLeft.setSelected(false);
                    pagerTitleRight.setSelected(true);
                }

                // The newly shown page reloads with an empty query, so text already in the search
                // box is not applied to it until the user searches again.
                if (position >= 0 && mFragments.size() > position) {
                    if (mFragments.get(position) instanceof HtMemberFragment) {
                        ((HtMemberFragment) mFragments.get(position)).getUserList("");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        managerInviteBtn.setOnClickListener(v -> {
            // A true result from SingleClickSync.clickLock drops the tap.
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            new HtChatMeetingShareLinkDialog(getContext(), meetingId, meetingNo).show();
        });

        managerMuteAllBtn.setOnClickListener(v -> {
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            HtChatMeetingMuteDialog htChatMeetingMuteDialog = new HtChatMeetingMuteDialog(getContext(), meetingId);
            htChatMeetingMuteDialog.show();
        });

        managerUnMuteAllBtn.setOnClickListener(v -> {
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            // Sends 0 to meetingAllMuteSet and shows the all-mute toast once the response callback
            // runs.
            new ImChatMeetingApiNet().meetingAllMuteSet(meetingId, 0, response ->
                    ToastUtils.showShort(getString(R.string.chat_meeting_all_mute_tips)));
        });

        // The result replaces the shared static info only when it is a ChatMeetingDtoResponse; any
        // other response leaves the old info in place for later host checks.
        new ImChatMeetingApiNet().meetingGetInfo(meetingId, meetingNo, roomId, response -> {
            if (response instanceof ChatMeetingDtoResponse) {
                HtChatMeetingManager.chatMeetingInfo = (ChatMeetingDtoResponse) response;
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window settings are applied here, once the dialog window exists: transparent background,
        // pinned to the bottom, full width, and the height computed in onCreateView.
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wmManager = getActivity().getWindowManager();
                if (wmManager != null) {
                    wmManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = win.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = height;
                    win.setAttributes(params);
                }
            }
        }
    }

    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        // The in-meeting page is built with 1 and a count callback; the not-joined pages use 0 and
        // no callback. On each count report, the callback re-checks host status. On becoming host,
        // it shows the host controls and appends the not-joined page if only one exists. On losing
        // host, it hides them and drops page 1 if two exist.
        HtMemberFragment onMeetingFragment = new HtMemberFragment(meetingId, meetingNo, roomId, 1, count -> {
            if (HtChatMeetingManager.chatMeetingInfo != null && App.Uuid().equals(HtChatMeetingManager.chatMeetingInfo.getHost())) {
                if (!isHost) {
                    isHost = true;
                    managerTitle.setText(getString(R.string.chat_meeting_member_manage_title));
                    pagerTitleLayout.setVisibility(View.VISIBLE);

                    pagerTitleLeft.setSelected(true);
                    pagerTitleRight.setSelected(false);

                    pagerTitleRight.setText(getString(R.string.chat_meeting_no_join_meeting));

                    managerMuteAllBtn.setVisibility(View.VISIBLE);
                    managerUnMuteAllBtn.setVisibility(View.VISIBLE);
                    // For example, with one page this adds the not-joined page and its title,
                    // giving two of each, and then refreshes the adapter.
                    if (mFragments.size() == 1) {
                        mFragments.add(new HtMemberFragment(meetingId, meetingNo, roomId, 0, null));
                        pagerTitles.add(getString(R.string.chat_meeting_no_join_meeting));
                        pageAdapter.notifyDataSetChanged();
                    }
                }
                // For a host, a count of 5 makes the left tab read the in-meeting string followed
                // by "(5)".
                pagerTitleLeft.setText(getString(R.string.chat_meeting_in_meeting) + "(" + count + ")");
            } else {
                if (isHost) {
                    isHost = false;
                    managerTitle.setText(getString(R.string.chat_meeting_member));
                    pagerTitleLayout.setVisibility(View.GONE);

                    managerMuteAllBtn.setVisibility(View.GONE);
                    managerUnMuteAllBtn.setVisibility(View.GONE);
                    if (mFragments.size() == 2) {
                        mFragments.remove(1);
                        pagerTitles.remove(1);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
                // Overwrites the plain title set just above, adding the count; a non-host sees the
                // count in the title because no tab bar is shown.
                managerTitle.setText(getString(R.string.chat_meeting_member) + "(" + count + ")");
            }
        });
        list.add(onMeetingFragment);

        // getPagerTitles applies the same isHost rule, so the page and title lists come out the
        // same length.
        if (isHost) {
            HtMemberFragment noJoinMeetingFragment = new HtMemberFragment(meetingId, meetingNo, roomId, 0, null);
            list.add(noJoinMeetingFragment);
        }
        return list;
    }

    private List<String> getPagerTitles() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.chat_meeting_in_meeting) + "(1)");

        if (isHost) {
            list.add(getString(R.string.chat_meeting_no_join_meeting));
        }
        return list;
    }
}
