/*
 * Shows report reasons as tags in a flow layout, and each tag's selected look follows the check
 * flag held on the tag object. Selecting a tag flips that flag on the shared list and asks the
 * layout to rebuild, so the list is what holds the selection. getSelectTagIdList then reads the
 * ids of the checked tags from that same list, in list order.
 */
package com.oa8000.chat.chatPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImChatReportReasonTag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class HtChatReportReasonAdapter extends TagAdapter<ImChatReportReasonTag> {

    private Context context;
    private List<ImChatReportReasonTag> list;

    public HtChatReportReasonAdapter(Context context, List<ImChatReportReasonTag> mTagDatas){
        super(mTagDatas);
        this.context = context;
        this.list = mTagDatas;
    }

    @Override
    public View getView(FlowLayout parent, int position, ImChatReportReasonTag ImChatReportReasonTag){
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_report_tag_reason,null);
        TextView tv = v.findViewById(R.id.tv_reason);
        tv.setText(ImChatReportReasonTag.getComplaintTagContent());
        tv.setSelected(ImChatReportReasonTag.isCheck());
        return v;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the layout draws no tags instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Positions past the end are ignored, so a stale index cannot throw. The flag is flipped
        // rather than set to true, so a second selection of the same tag unchecks it.
        if(list != null && list.size() > position){
            list.get(position).setCheck(!list.get(position).isCheck());
            notifyDataChanged();
        }
    }

    public List<String> getSelectTagIdList() {
        List<String> list = new ArrayList<>();
        // The null check sits in the loop condition, so a null list returns an empty id list.
        for (int i = 0; this.list != null && i < this.list.size(); i++) {
            if(this.list.get(i).isCheck()) {
                list.add(this.list.get(i).getComplaintTagId());
            }
        }
        return list;
    }
}
