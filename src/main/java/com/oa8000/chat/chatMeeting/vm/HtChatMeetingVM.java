/*
 * View model for the meeting screen that adds nothing to BaseViewModelMVVM.
 */
package com.oa8000.chat.chatMeeting.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtChatMeetingVM extends BaseViewModelMVVM {


    public HtChatMeetingVM(Application application) {
        super(application);
    }

}
