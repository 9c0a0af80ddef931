/*
 * Shows received notices as rows with the sender's name and avatar, an importance marker, a title
 * colored by read state and a localized send time. When the sender equals App.UserId(), the avatar
 * uses the head image from App.UserFullInformation(). Otherwise it comes from a contact lookup
 * through OaContactNetApi, whose callback may run after the row has been reused. The notice is
 * stored as a tag on the avatar view so that callback can check whether the row still shows the
 * same notice.
 */
package com.oa8000.main.dashboard.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.entity.InformationReceiveEntity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.main.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HtNoticeListAdapter extends BaseQuickAdapter<InformationReceiveEntity, BaseViewHolder> {
    public HtNoticeListAdapter(List<InformationReceiveEntity> list) {
        super(R.layout.item_notice_list, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, InformationReceiveEntity informationReceiveEntity) {
        baseViewHolder.setText(R.id.receiveName, informationReceiveEntity.getSenderName());
        final HeadImageView headImageView = (HeadImageView) baseViewHolder.getView(R.id.sendNameHead);
        // The tag is keyed by the view's own id, and the callback below compares it by reference
        // with the notice captured at bind time.
        headImageView.setTag(R.id.sendNameHead, informationReceiveEntity);
        if (App.UserId().equals(informationReceiveEntity.getSender())) {
            headImageView.showHeadImage(informationReceiveEntity.getSender(), informationReceiveEntity.getSenderName(), App.UserFullInformation().getHeadImg());
        } else {
            new OaContactNetApi().getContactBean(this.mContext, informationReceiveEntity.getSender(), (ContactBean contactBean) -> {
                // If the reused view now shows another notice, the lookup result is dropped so it
                // cannot overwrite that notice's avatar.
                if (headImageView.getTag(R.id.sendNameHead) != informationReceiveEntity) {
                    return;
                }
                if (contactBean != null) {
                    headImageView.showHeadImage(contactBean.getUserId(), contactBean.getPersonnelName(), contactBean.getHeaderImg());
                } else {
                    headImageView.showHeadImage(informationReceiveEntity.getSender(), informationReceiveEntity.getSenderName());
                }
            });
        }
        // setGone(id, true) makes the view visible and false hides it, so the importance marker
        // appears only for flagged notices.
        if (informationReceiveEntity.isImportantFlg()) {
            baseViewHolder.setGone(R.id.important, true);
        } else {
            baseViewHolder.setGone(R.id.important, false);
        }
        // Read titles are black and unread titles are red. Both branches set a color because rows
        // are reused.
        if (informationReceiveEntity.isReadFlg()) {
            baseViewHolder.setTextColor(R.id.informationTitle, ContextCompat.getColor(this.mContext, R.color.black_color));
        } else {
            baseViewHolder.setTextColor(R.id.informationTitle, ContextCompat.getColor(this.mContext, R.color.red_f4333c));
        }
        baseViewHolder.setText(R.id.informationTitle, informationReceiveEntity.getMsgTitle());
        // The selection view is always hidden in this list.
        baseViewHolder.setGone(R.id.selectView, false);
        // The pattern is rebuilt on every bind from localized year, month and day strings placed
        // after yyyy, MM and dd, followed by " HH:mm", in the default locale. getDateTime() must
        // return something SimpleDateFormat.format accepts, such as a Date or a Number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(("yyyy" + this.mContext.getString(R.string.commDateSelectYear)) + "MM" + this.mContext.getString(R.string.commDateSelectMonth) + "dd" + this.mContext.getString(R.string.commDateSelectDay) + " HH:mm", Locale.getDefault());
        baseViewHolder.setText(R.id.time, simpleDateFormat.format(informationReceiveEntity.getDateTime()));
    }
}
