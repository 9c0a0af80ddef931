/*
 * Binds InformationReceiveModel items into the information_receive row layout through
 * BaseQuickAdapter, which calls convert for each row it shows. A row shows the title with a
 * colored importance prefix when the item is important, the category or a fallback label,
 * attachment and unread markers, the sender's name and avatar, and a formatted time. One
 * popChooseFlg field is shared by all rows. When it is set, each row shows a check view whose
 * state is read from, and written back to, the item's chooseFlg, so selections survive rebinding.
 */
package com.oa8000.information.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.information.R;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.HeadImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description 信息列表适配器
 */
public class InformationAdapter extends BaseQuickAdapter<InformationReceiveModel, BaseViewHolder> {

    /**
     * 是否可以进行批量选择
     */
    private boolean popChooseFlg;

    public InformationAdapter(List<InformationReceiveModel> list) {
        super(R.layout.information_receive, list);
    }

    public boolean isPopChooseFlg() {
        return popChooseFlg;
    }

    public void setPopChooseFlg(boolean popChooseFlg) {
        this.popChooseFlg = popChooseFlg;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationReceiveModel item) {
        String importantStr = "";
        if (item.isImportantFlg()) {
            importantStr = mContext.getString(R.string.importantFlg);
        }
        String title = importantStr + item.getMsgTitle();
        SpannableStringBuilder infoTitle = new SpannableStringBuilder(title);
        // The prefix span runs from 0 to the prefix length and the rest of the title gets black.
        // With no prefix the first span is empty (0 to 0), so the whole title is black.
        infoTitle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.importantLevel)), 0, importantStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        /**
         * 只有重要标识的时候单独显示
         */
        infoTitle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_color)), importantStr.length(), title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Only an exactly empty category name falls back to the noneCategory string; any other
        // value is shown as it is.
        helper.setGone(R.id.categoryName, true);
        if (!"".equals(item.getCategoryName())) {
            helper.setText(R.id.categoryName, item.getCategoryName());
        } else {
            helper.setText(R.id.categoryName, R.string.noneCategory);
        }
        CheckView popView = helper.getView(R.id.selectView);
        popView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(CheckView checkView) {
                // A true result from SingleClickSync.clickLock ends the handler without touching
                // the item. Otherwise the item takes the check view's state and every row is
                // redrawn.
                boolean state = SingleClickSync.clickLock(checkView);
                if (state) {
                    return;
                }
                item.setChooseFlg(checkView.getState());
                notifyDataSetChanged();
            }
        });
        // The attachment icon and the unread marker use opposite mappings: attachment passes true
        // when the item has one, while unread passes true when the item is not read.
        if (item.isAttachmentFlg()) {
            helper.setGone(R.id.accessory, true);
        } else {
            helper.setGone(R.id.accessory, false);
        }
        if (item.isReadFlg()) {
            helper.setGone(R.id.informationUnread, false);
        } else {
            helper.setGone(R.id.informationUnread, true);
        }
        // When selection mode is off the check view is hidden, but the item's chooseFlg is left
        // unchanged for later.
        if (isPopChooseFlg()) {
            popView.setVisibility(View.VISIBLE);
            popView.setState(item.isChooseFlg());
        } else {
            popView.setVisibility(View.GONE);
        }
        helper.setText(R.id.name, item.getSenderName());
        helper.setText(R.id.titleName, infoTitle);
        HeadImageView headImageView = helper.getView(R.id.head);
        headImageView.showHeadImage(item.getSender(), item.getSenderName());
        // The pattern puts the localized year, month and day suffix strings after yyyy, MM and dd,
        // then appends HH:mm. The item time is read as milliseconds since the epoch and formatted
        // in the default locale.
        String dateFormat = "yyyy" + mContext.getString(R.string.commDateSelectYear) +
                "MM" + mContext.getString(R.string.commDateSelectMonth) +
                "dd" + mContext.getString(R.string.commDateSelectDay) + " HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(
                dateFormat, java.util.Locale.getDefault());
        helper.setText(R.id.time, formatter.format(new Date(item.getTime())));
    }
}
