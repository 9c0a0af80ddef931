/*
 * Receives the result of the permission request for joining a group call. The join message is sent
 * only when every requested permission is granted: it looks up the group's call parameters from
 * the call manager and sends them. Otherwise it shows the toast asking the user to open the
 * permissions manually.
 */
package com.oa8000.chat.chatPage.ui;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.List;

/**
 * GroupJoinPermissionCallback - 权限全部授予后加入群通话
 */
class GroupJoinPermissionCallback implements OnPermissionCallback {

    final GroupChatActivity groupChatActivity;

    GroupJoinPermissionCallback(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            ImCallParam imCallParam = ChatCallManager.getInstance(groupChatActivity.mContext).getGroupChatCount(groupChatActivity.groupId);
            // When the call manager holds no call parameters for this group, no join message is
            // sent and no toast is shown.
            if (imCallParam != null) {
                ChatCallManager.getInstance(groupChatActivity.mContext).sendGroupJoinMsg(imCallParam);
            }
        } else {
            ToastUtils.showShort(groupChatActivity.getString(R.string.permission_description_camera_record_manually_open_tips2));
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial, permanent or not, shows the same toast as a partial grant.
        ToastUtils.showShort(groupChatActivity.getString(R.string.permission_description_camera_record_manually_open_tips2));
    }
}
