/*
 * Lists collection tags, each with a name, a count, a colored marker and a check view. The check
 * state comes from the tag's string flag, which must be exactly "true" to count as checked. A
 * click on the check view is passed to the adapter's item-click listener with the holder's
 * position. Edit mode shows or hides the count and the arrow. getCheckedTagList collects the
 * checked tags from the adapter's data.
 */
package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏标签适配器
 */
public class HtCollectionTagListAdapter extends BaseQuickAdapter<ImCollectionTagParam, BaseViewHolder> {

    /**
     * This flag is read at bind time, and setEditStatus does not notify the adapter, so rows on
     * screen change only after they are bound again.
     */
    private boolean isEditStatus = false;
    /**
     * There are five backgrounds, picked by icon minus one. Icon 3 picks bg3, and an icon outside
     * 1 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private int[] tagColors = {R.drawable.shape_chat_collection_tag_bg1, R.drawable.shape_chat_collection_tag_bg2,
            R.drawable.shape_chat_collection_tag_bg3, R.drawable.shape_chat_collection_tag_bg4, R.drawable.shape_chat_collection_tag_bg5};

    public HtCollectionTagListAdapter(int layoutResId, List<ImCollectionTagParam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImCollectionTagParam item) {
        helper.setText(R.id.tv_tag_name, item.getContent());
        helper.setText(R.id.tv_tag_count, item.getCollectionCount());
        helper.setBackgroundRes(R.id.iv_tag_color, tagColors[item.getIcon() - 1]);
        CheckView checkView = helper.getView(R.id.checkView);
        checkView.setState("true".equals(item.getIsCheck()));
        checkView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(CheckView view) {
                // The click listener must already be set, because it is called directly. The
                // adapter does not change isCheck itself, so any change to the check state is up
                // to that listener.
                getOnItemClickListener().onItemClick(HtCollectionTagListAdapter.this, view, helper.getAbsoluteAdapterPosition());
            }
        });
        helper.setVisible(R.id.tv_tag_count, isEditStatus);
        helper.setVisible(R.id.iv_right_arrow, isEditStatus);
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    /**
     * 获取选中的标签集合
     */
    public List<ImCollectionTagParam> getCheckedTagList() {
        List<ImCollectionTagParam> checkedTagList = new ArrayList<>();
        for (ImCollectionTagParam collectionTagParam : mData) {
            if ("true".equals(collectionTagParam.getIsCheck())) {
                checkedTagList.add(collectionTagParam);
            }
        }
        return checkedTagList;
    }
}
