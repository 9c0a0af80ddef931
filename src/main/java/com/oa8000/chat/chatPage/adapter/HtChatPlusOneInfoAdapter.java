/*
 * Binds the list of people who repeated a message: avatar, user name, payload text and a shortened
 * send time. When the response has no avatar, the adapter looks the contact up by user id through
 * ImSessionUtil and sets the head image in the lookup callback, not during binding.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImChatPlusOneInfoResponse;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.util.Date;
import java.util.List;

public class HtChatPlusOneInfoAdapter extends BaseQuickAdapter<ImChatPlusOneInfoResponse, BaseViewHolder> {

    public HtChatPlusOneInfoAdapter(List<ImChatPlusOneInfoResponse> list) {
        super(R.layout.item_ht_chat_plus_one_info_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImChatPlusOneInfoResponse imChatPlusOneInfoResponse) {
        CustomRoundAngleImageView headImageView = baseViewHolder.getView(R.id.headImageView);

        // No avatar in the response: look it up from the cached contact
        if (StringUtils.isEmpty(imChatPlusOneInfoResponse.getUserAvatar())) {
            ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
            // The head image is set when this callback runs, not during binding, so the row can
            // show the previous image until then.
            sessionUtil.getImContactByUuid(imChatPlusOneInfoResponse.getUserId(), imContact -> {
                if (imContact != null) {
                    headImageView.showHeadImage(imChatPlusOneInfoResponse.getUserName(), imContact.getAvator());
                } else {
                    // With no contact found, the empty avatar from the response is passed on, and
                    // showHeadImage falls back on the name.
                    headImageView.showHeadImage(imChatPlusOneInfoResponse.getUserName(), imChatPlusOneInfoResponse.getUserAvatar());

                }
            });
        } else {
            headImageView.showHeadImage(imChatPlusOneInfoResponse.getUserName(), imChatPlusOneInfoResponse.getUserAvatar());

        }
        baseViewHolder.setText(R.id.userName, imChatPlusOneInfoResponse.getUserName());
        baseViewHolder.setText(R.id.content, imChatPlusOneInfoResponse.getPayload());
        // getTime is taken as epoch milliseconds by the Date(long) constructor before DateUtils
        // shortens it.
        baseViewHolder.setText(R.id.sendTime, DateUtils.getTimeStringAutoShort(new Date(imChatPlusOneInfoResponse.getTime()), true));
    }
}
