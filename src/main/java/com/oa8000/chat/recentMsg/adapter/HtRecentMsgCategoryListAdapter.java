/*
 * Renders category chips whose label carries an unread count capped at "99+". Checked chips use a
 * blue color, blue corner background and bold type; unchecked chips use grey and regular type.
 */
package com.oa8000.chat.recentMsg.adapter;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.recentMsg.bean.HtRecentMsgCategoryBean;

import java.util.List;

public class HtRecentMsgCategoryListAdapter extends BaseQuickAdapter<HtRecentMsgCategoryBean, BaseViewHolder> {

    public HtRecentMsgCategoryListAdapter(List<HtRecentMsgCategoryBean> data) {
        super(R.layout.item_chat_recent_msg_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtRecentMsgCategoryBean item) {
        // Examples: count 0 shows just the text, 5 shows "text 5", and 150 shows "text 99+".
        if(item.getNumber() > 0){
            if(item.getNumber() > 99){
                helper.setText(R.id.category_text,item.getText() + " 99+");
            }else{
                helper.setText(R.id.category_text,item.getText() + " " + item.getNumber());
            }
        }else{
            helper.setText(R.id.category_text,item.getText());
        }
        // Both branches set color, background and typeface, so a recycled chip never keeps the
        // other state's style.
        if(item.isCheck()){
            helper.setTextColor(R.id.category_text, ContextCompat.getColor(mContext, R.color.color_176AFF));
            helper.setBackgroundRes(R.id.category_text,R.drawable.corners_5_3296fa);
            helper.setTypeface(R.id.category_text, Typeface.DEFAULT_BOLD);
        }else{
            helper.setTextColor(R.id.category_text, ContextCompat.getColor(mContext, R.color.oa_gray_light));
            helper.setBackgroundRes(R.id.category_text,R.drawable.corners_5_grey);
            helper.setTypeface(R.id.category_text, Typeface.DEFAULT);
        }
    }
}
