/*
 * Shows selectable entries as an indented tree list, where rows that are not persons get an open
 * or closed icon. getView first applies closeFlg, which can force each drawn row closed. It then
 * works out each row's checked state by matching user ids against accomplishList and colours the
 * name to match. getNumCount either counts accomplishList or removes a model's matching entries
 * from it, then redraws the list.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SingleSelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SingleSelectUserActivity;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectGroupAdapter extends BaseAdapter {

    private Context context;
    private List<SingleSelectModel> showList;
    /**
     * Left padding in pixels per tree level. The full constructor sets it to 80; the no-argument
     * constructor leaves it 0, so rows are not indented.
     */
    private int indentionbase;
    private boolean showHr = true;
    /**
     * Entries already chosen. The constructor stores the caller's list reference, so changes made
     * by getNumCount are seen by whoever passed it in.
     */
    private List<SingleSelectModel> accomplishList = new ArrayList<>();
    private SingleSelectUserActivity selectActivity;
    private List<SingleSelectModel> accomplishLists;
    private String selectUserIdList = "";
    private String selectDeptIdList = "";
    private String userGroupId;
    private Boolean showAllGroupFlag = true;
    private String otherData = "";
    private int selectFlg;
    private int companyFlg;
    /**
     * While true, getView writes a closed state into every model it draws, not just into the view.
     */
    private boolean closeFlg = true;

    /**
     * showList stays null until setShowVariousList is called, and getCount and getView need it.
     */
    public SingleSelectGroupAdapter() {
    }

    public SingleSelectGroupAdapter(int companyFlg, List<SingleSelectModel> showList, Context context,
                                    List<SingleSelectModel> accomplishList,
                                    SingleSelectUserActivity selectActivity, int selectFlg) {
        this.companyFlg = companyFlg;
        this.showList = showList;
        this.context = context;
        this.indentionbase = 80;
        this.accomplishList = accomplishList;
        this.selectActivity = selectActivity;
        this.selectFlg = selectFlg;
    }



    public List<SingleSelectModel> getAccomplishList() {
        return accomplishList;
    }

    public void setAccomplishList(List<SingleSelectModel> accomplishList) {
        this.accomplishList = accomplishList;
    }

    public boolean isCloseFlg() {
        return closeFlg;
    }

    public void setCloseFlg(boolean closeFlg) {
        this.closeFlg = closeFlg;
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public Object getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<SingleSelectModel> getShowVariousList() {
        return showList;
    }

    public void setShowVariousList(List<SingleSelectModel> showList) {
        this.showList = showList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        viewHolder holder;
        SingleSelectModel model = showList.get(position);
        if (view == null) {
            holder = new viewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.single_select_group_list, null);
            holder.treeText = (TextView) view.findViewById(R.id.treeText);
            holder.homeImg = (ImageView) view.findViewById(R.id.homeImg);
            holder.variousGroupLine = (TextView) view.findViewById(R.id.variousGroupLine);
            holder.groupList = (LinearLayout) view.findViewById(R.id.groupList);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // The model is changed here, so a row drawn while the flag was set stays closed after the
        // flag is cleared.
        if (closeFlg) {
            model.setDeptOpen(false);
        }
        // Only non-person rows show the expand icon. Person rows hide it with GONE so it takes no
        // space.
        if (!model.isPerson()) {
            holder.homeImg.setVisibility(View.VISIBLE);
            if (model.isDeptOpen()) {
                holder.homeImg.setImageResource(R.mipmap.open);
            } else {
                if (!model.isDeptOpen()) {
                    holder.homeImg.setImageResource(R.mipmap.close);
                }
            }
        } else {
            holder.homeImg.setVisibility(View.GONE);
        }

        // The indent grows with depth, for example level 2 gives 80 * 2 = 160 px of left padding.
        int level = model.getLevel();
        // 设置左边距
        holder.groupList.setPadding(
                indentionbase * level + 0,
                0, 0, 0);
        // With selections present, person rows are reset to unchecked and then re-checked if any
        // chosen entry has the same user id. Other rows keep their flag unless their id matches.
        // With no selections, every row that has a user id is unchecked.
        if (accomplishList.size() != 0) {
            if (model.isPerson()) {
                model.setChecked(false);
            }
            for (int i = 0; i < accomplishList.size(); i++) {
                SingleSelectModel treeModel = accomplishList.get(i);
                String userId = treeModel.getUserId();
                if (model.getUserId() != null) {
                    if (model.getUserId().equals(userId)) {
                        model.setChecked(true);
                    }
                }
            }
        } else {
            if (model.getUserId() != null) {
                model.setChecked(false);
            }

        }

        holder.treeText.setText(model.getName());
        // 已选人员高亮显示
        if (model.isChecked()) {
            holder.treeText.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            holder.treeText.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        return view;
    }

    /**
     * With accomplishFlg true this only returns the current size. Otherwise it removes every entry
     * whose user id equals the model's and returns the size after the last removal, or 0 if
     * nothing matched. For example, three entries with one match returns 2. Either way the list is
     * refreshed.
     */
    public int getNumCount(List<SingleSelectModel> accomplishList, boolean accomplishFlg, SingleSelectModel model) {
        int selectedUserNumCount = 0;
        if (accomplishFlg) {
            selectedUserNumCount = accomplishList.size();
        } else {
            for (int i = 0; i < accomplishList.size(); i++) {
                SingleSelectModel listModel = accomplishList.get(i);
                if (listModel.getUserId().equals(model.getUserId())) {
                    accomplishList.remove(i);
                    // Steps back so the element that slid into index i after the removal is also
                    // checked.
                    i--;
                    selectedUserNumCount = accomplishList.size();
                }
            }
        }

        this.notifyDataSetChanged();
        return selectedUserNumCount;
    }


    /**
     * Holds a row's child views as the view tag, so recycled rows skip the findViewById lookups.
     */
    private static class viewHolder {
        TextView treeText;
        TextView variousGroupLine;
        ImageView homeImg;
        LinearLayout groupList;
    }


}
