/*
 * Hosts a MeetingSendFragment for creating a new meeting or editing an existing one. The presence
 * of intent extras picks the mode. With extras it reads the meeting id and a parcelled meeting
 * detail model, and uses the modify title and save label. Without extras it uses the new-meeting
 * title and send label, and turns the fragment's trace flag off. The right navigation text hands
 * the action to the fragment's sendMeetingIndex. onResume passes the stored model into the
 * fragment.
 */
package com.oa8000.meeting.ui;

import android.os.Bundle;

import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cfragment.meeting.MeetingSendFragment;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;

public class HtMeetingSendActivity extends BaseActivityMVVM {

    private MeetingDetailModel model;
    private String meetingId;
    protected NavigationDetail navigation;
    private MeetingSendFragment meetingSendFragment;
    private String title;
    private String send;

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_send;
    }

    @Override
    public void initData() {
        super.initData();
        meetingSendFragment = new MeetingSendFragment();
        // commit is asynchronous, but the setters below act directly on the fragment instance held
        // in the field.
        getSupportFragmentManager().beginTransaction().replace(R.id.meeting_send_fragment, meetingSendFragment).commit();
        title = getString(R.string.meeting_newMeeting);
        send = getString(R.string.traceSend);
        Bundle extras = getIntent().getExtras();
        // Any extras at all select edit mode, even if the meeting keys are absent. In that case
        // `model` can be null, and onResume passes nothing.
        if (null != extras) {
            meetingId = extras.getString("meetingId");
            model = extras.getParcelable("meetingDetailModel");
            title = getString(R.string.meeting_meetingModify);
            send = getString(R.string.traceSave);
        } else {
            meetingSendFragment.setTraceFlag(false);
        }

        navigation = findViewById(R.id.meeting_navigation);
        navigation.setNavigationTitle(title);
        navigation.showNavigationLeftPart();
        navigation.showNavigationRightText();
        navigation.setNavigationRrghtPartTitle(send);

        navigation.setOnRightClickInterface(() -> {
            meetingSendFragment.sendMeetingIndex();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so in edit mode the model is re-applied to the fragment each time.
        // In create mode `model` stays null and this is skipped.
        if (null != model) {
            meetingSendFragment.setMeetingDetailModel(model, meetingId, true, false);
        }
    }
}
