/*
 * Lists contacts with a CheckView each, grouped under first-letter headers. Tapping the row body
 * or the box updates the model's checked flag and reports the adapter position to the optional
 * OnCheckListener. Neither tap redraws the adapter. getCheckedList and selectedAll read and write
 * those same flags across all of getData().
 */
package com.oa8000.libcore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人（点击复选框后指定数据的回调）
 */
public class SelectUserAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

    private OnCheckListener onCheckListener;

    public SelectUserAdapter(int layoutResId, List<SelectModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectModel model) {
        helper.setText(R.id.contactName, model.getUserName());

        // 获取相同首字母的第一个item的position
        int position = getPositionFirstLetter(model.getFirstLetter());

        // 当前item的position和相同首字母的第一个item的position相等,标记首字母索引
        if (helper.getAdapterPosition() == position) {
            // A header shows only on the first item of each letter group. For example, with
            // letters A, A, B, items 0 and 2 get headers and item 1 hides its wrapper. The scan in
            // getPositionFirstLetter makes each bind linear in the data size.
            helper.setVisible(R.id.contactLetterWrapper, true);
            helper.setText(R.id.contactLetter, model.getFirstLetter());
        } else {
            helper.setGone(R.id.contactLetterWrapper, false);
        }


        CheckView checkView = helper.getView(R.id.contactCheckView);
        checkView.setState(model.isChecked());

        // A row tap toggles from the model's own flag, while a box tap copies the box's state.
        // Either way, the model holds the truth for later binds.
        helper.getView(R.id.person_message).setOnClickListener(v -> {
            model.setChecked(!model.isChecked());
            if (onCheckListener != null) {
                onCheckListener.onCheck(helper.getAdapterPosition());
            }
        });

        checkView.setPopChooseClick(v -> {
            model.setChecked(checkView.getState());
            if (onCheckListener != null) {
                onCheckListener.onCheck(helper.getAdapterPosition());
            }
        });

    }

    /**
     * 获取相同首字母的第一个item的position
     *
     * @param pinyin pinyin
     * @return result
     */
    private int getPositionFirstLetter(String pinyin) {
        for (int i = 0; i < getData().size(); i++) {
            // The comparison ignores case, so "a" and "A" fall into one group. If no item matches,
            // the result is -1.
            if (getData().get(i).getFirstLetter().equalsIgnoreCase(pinyin)) {
                return i;
            }
        }
        return -1;
    }

    public List<SelectModel> getCheckedList() {
        List<SelectModel> selectModels = new ArrayList<>();
        for (SelectModel model : getData()) {
            if (model.isChecked()) {
                selectModels.add(model);
            }
        }
        return selectModels;
    }

    public void selectedAll(boolean state) {
        for (SelectModel model : getData()) {
            model.setChecked(state);
        }
        notifyDataSetChanged();
    }

    public interface OnCheckListener {
        void onCheck(int position);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

}
