/*
 * Renders group invite and join requests as list rows. Each row gets a head image, a sentence
 * naming inviter and invitee with the invitee's name as a coloured clickable span, and an unread
 * dot. It also shows either approve and reject buttons or a status label. A click on the span
 * reaches the adapter's item-child click listener as if applyContent were clicked. That single
 * listener therefore handles the span as well as the apply_ok, apply_reject and tv_delete children
 * registered at the end of convert.
 */
package com.oa8000.chat.chatPage.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImGroupInviteApplyResponse;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.List;

/**
 * @描述 群邀请申请列表
 */
public class HtGroupInviteApplyListAdapter extends BaseQuickAdapter<ImGroupInviteApplyResponse, BaseViewHolder> {

    public HtGroupInviteApplyListAdapter(List<ImGroupInviteApplyResponse> data) {
        super(R.layout.item_group_invite_apply_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ImGroupInviteApplyResponse bean) {
        CircleImageView contactHeader = baseViewHolder.getView(R.id.contactHeader);
        //如果用户头像存在，优先使用用户信息头像，其次是头像单独加载，再次是文字头像
        if (App.UserId().equals(bean.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            contactHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(contactHeader ,App.ImagePath(App.UserFullInformation().getHeadImg()),
                    R.mipmap.default_user_header,0);
        } else if (StringUtils.isTrimEmpty(bean.getAvatar())) {
            //大于2个字的只取最后两个字显示
            String contactName = bean.getName();
            // A three-character name keeps its last two characters. Names of two characters or
            // fewer, and blank names, stay as they are.
            if (!StringUtils.isTrimEmpty(contactName) && contactName.length() > 2) {
                contactName = contactName.substring(contactName.length()-2);
            }
            int res = App.RandomColor(bean.getName());
            // The background colour comes from App.RandomColor on the full name, resolved through
            // ContextCompat. The text is drawn in white.
            contactHeader.showTextImage(contactName, ContextCompat.getColor(mContext, res),ContextCompat.getColor(mContext,R.color.oa_white));
        } else {
            contactHeader.removeText();
            GlideLoadUtils.loadRoundCornerImg(contactHeader ,App.ImagePath(bean.getAvatar()),
                    R.mipmap.default_user_header,0);
        }
        //申请内容
        Object content = getContent(bean.getUuid().equals(bean.getInvtieUid()), bean, baseViewHolder);
        // getContent returns a SpannableStringBuilder, so passing it as a CharSequence keeps the
        // colour and click spans.
        baseViewHolder.setText(R.id.applyContent, (CharSequence) content);
        ((TextView)baseViewHolder.getView(R.id.applyContent)).setMovementMethod(LinkMovementMethod.getInstance());
        //未读
        baseViewHolder.setGone(R.id.applyInviteUnreadDot,bean.getIsRead() == 0);
        //未处理是0,通过是1,拒绝是2
        baseViewHolder.setVisible(R.id.apply_status, bean.getApplyType() != 0);
        // Approve and reject show only while the type is 0 (pending). apply_status shows for every
        // other value, including values outside 0 to 2, whose text the switch below leaves
        // unchanged.
        baseViewHolder.setVisible(R.id.apply_ok, bean.getApplyType()== 0);
        baseViewHolder.setVisible(R.id.apply_reject, bean.getApplyType()== 0);
        // Case 0 sets a waiting text even though apply_status is hidden for pending rows. A
        // default value keeps whatever text the holder already had.
        switch (bean.getApplyType()) {
            case 0:
                baseViewHolder.setText(R.id.apply_status, mContext.getString(R.string.chat_page_group_invite_wait));
                break;
            case 1:
                baseViewHolder.setText(R.id.apply_status, mContext.getString(R.string.chat_page_group_invite_confirm));
                break;
            case 2:
                baseViewHolder.setText(R.id.apply_status, mContext.getString(R.string.chat_page_group_invite_Reject));
                break;
            default:
                break;
        }
        //添加子控件点击事件监听器
        baseViewHolder.addOnClickListener(R.id.apply_ok, R.id.apply_reject,R.id.tv_delete);
    }

    /**
     * Builds the sentence and returns the invitee name range from start up to, but not including,
     * end. Example for an invite: name "Li", invite word of 3 characters, invitee "Wang". Then
     * start = 2 + 1 + 3 + 1 = 7 and end = 7 + 4 = 11, so the span covers exactly "Wang". In the
     * scan case the invitee name comes first, so start is 0.
     */
    private SpannableStringBuilder getContent(boolean isScanJoin, ImGroupInviteApplyResponse bean, BaseViewHolder helper) {
        String content;
        int start;
        int end;
        if(isScanJoin){
            content = bean.getInvtieUName() + " " + mContext.getString(R.string.chat_group_scan_join_group);
            start = 0;
            end = bean.getInvtieUName().length();
        }else{
            content = bean.getName() + " " + mContext.getString(R.string.chat_group_invite) + " " +
                    bean.getInvtieUName() + " " + mContext.getString(R.string.chat_group_join_group);
            start = (bean.getName() + " " + mContext.getString(R.string.chat_group_invite) + " ").length();
            end = start + bean.getInvtieUName().length();
        }
        SpannableStringBuilder telStr = new SpannableStringBuilder(content);
        final int color = ContextCompat.getColor(mContext, R.color.color_main);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // A new span is created per bind. Its click reads the binding adapter position at click
        // time and reports applyContent as the clicked child.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(HtGroupInviteApplyListAdapter.this,
                            helper.getView(R.id.applyContent),
                            helper.getBindingAdapterPosition());
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //点击事件去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Both spans cover the same range. With INCLUSIVE_INCLUSIVE flags, text later inserted at
        // either boundary would also take the colour and click behaviour.
        telStr.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        telStr.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return telStr;
    }
}
