/*
 * Shows group and person rows as an indented tree with checkboxes, and keeps a shared selection
 * list in step with the user's taps. Each time a row is bound, its indent comes from its level,
 * its icon from whether it is an open group, and its checked flag is worked out again by matching
 * its userId against the selection. Checking or unchecking a row changes that list directly. For a
 * group row it asks SelectUserApi for the group's members and adds or removes them in the
 * callback. Changes end in getNumCount or notifyDataSetChanged, which tell the
 * OnChangeCheckedListener, if one is set, and redraw the rows.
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

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * 组数据适配器
 */
public class SelectGroupAdapter extends BaseAdapter {

    /** 组ID */
    private String userGroupId;
    /** 选择用户ID列表 */
    private String selectUserIdList = "";
    /** 选择部门ID列表 */
    private String selectDeptIdList = "";
    /** 显示所有组标志：true显示 */
    private Boolean showAllGroupFlag = true;
    /** 额外数据 */
    private String otherData = "";
    /** list */
    private List<SelectModel> accomplishLists;
    /** activity 类型 */
    private int companyFlg;
    /** 显示级别的缩进基础 */
    private int indentionbase;
    /** 单选/多选 1：单选 2:多选 */
    private int selectFlg;
    /** 初始显示数据 */
    private List<SelectModel> showList;
    /** 选中人员计数 */
    private int numCount;
    /** 选中的人员 */
    private List<SelectModel> accomplishList = new ArrayList<SelectModel>();
    /** 是否显示人事的所有人员 */
    private boolean showHr = true;
    /** 关闭显示标志，true：关闭 */
    private boolean closeFlg = true;
    /** 上下文 */
    private Context context;
    /** 选中数据改变之后的监听事件 */
    private OnChangeCheckedListener onChangeCheckedListener;

    /**
     * Leaves showList null, so getCount and getView throw until setShowVariousList supplies a
     * list; accomplishList keeps its own empty list.
     */
    public SelectGroupAdapter() {

    }

    /**
     * 构造器
     * @param companyFlg 单位
     * @param showList 显示列表
     * @param context 上下文
     * @param accomplishList 选中列表
     * @param numCount 选中数量
     */
    public SelectGroupAdapter(int companyFlg, List<SelectModel> showList, Context context, List<SelectModel> accomplishList,
                              int numCount, int selectFlg) {
        super();
        this.companyFlg = companyFlg;
        this.showList = showList;
        this.context = context;
        // Each tree level indents its row by 80 pixels. accomplishList is kept by reference, so
        // the caller's list sees every selection change made here.
        this.indentionbase = 80;
        this.accomplishList = accomplishList;
        this.numCount = numCount;
        this.selectFlg = selectFlg;
    }

    /**
     * 选中数据改变之后的监听事件
     * @param onChangeCheckedListener 监听事件
     */
    public void setOnChangeCheckedListener(OnChangeCheckedListener onChangeCheckedListener) {
        // A null listener is allowed; every notification checks for null first.
        this.onChangeCheckedListener = onChangeCheckedListener;
    }

    /**
     * 选中列表
     * @return 返回参数
     */
    public List<SelectModel> getAccomplishList() {
        return accomplishList;
    }

    /**
     * 选中列表填充
     * @param accomplishList 参数
     */
    public void setAccomplishList(List<SelectModel> accomplishList) {
        // Replaces the reference; later selection edits go to the new list, not the old one.
        this.accomplishList = accomplishList;
    }

    /**
     * 显示关闭标志
     * @return 返回参数 true:关闭 false:打开
     */
    public boolean isCloseFlg() {
        return closeFlg;
    }

    /**
     * 显示关闭标志填充
     * @param closeFlg 参数
     */
    public void setCloseFlg(boolean closeFlg) {
        // While the flag is true, getView collapses each row it binds by clearing its deptOpen
        // flag.
        this.closeFlg = closeFlg;
    }

    /**
     * 显示列表长度
     * @return 返回参数
     */
    @Override
    public int getCount() {
        return showList.size();
    }

    /**
     * 显示数据
     * @param position 位置
     * @return 返回参数
     */
    @Override
    public Object getItem(int position) {
        return showList.get(position);
    }

    /**
     * 位置
     * @param position 参数
     * @return 返回参数
     */
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are inserted or removed.
        return position;
    }

    /**
     * 获取填充实例
     * @return 返回参数
     */
    public List<SelectModel> getShowVariousList() {
        return showList;
    }

    /**
     * 填充实例
     * @param showVariousList 参数
     */
    public void setShowVariousList(List<SelectModel> showVariousList) {
        // Does not redraw by itself; the rows still show the old list until the adapter is
        // notified.
        this.showList = showVariousList;
    }

    /**
     * 视图缓存
     */
    private static class viewHolder {
        TextView treeText;
        TextView selectAllGroupPerson;
        ImageView homeImg;
        TextView variousGroupLine;
        LinearLayout groupList;
        CheckView popChooseView;
    }

    /**
     * 获取视图
     * @param position 位置
     * @param convertView 文件
     * @param parent 父视图
     * @return 返回参数
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder;
        final SelectModel model = showList.get(position);
        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_group_list, null);
            viewHolder.treeText = (TextView) convertView.findViewById(R.id.treeText);
            viewHolder.selectAllGroupPerson = (TextView) convertView.findViewById(R.id.selectAllGroupPerson);
            viewHolder.homeImg = (ImageView) convertView.findViewById(R.id.homeImg);
            viewHolder.variousGroupLine = (TextView) convertView.findViewById(R.id.variousGroupLine);
            viewHolder.groupList = (LinearLayout) convertView.findViewById(R.id.groupList);
            viewHolder.popChooseView = (CheckView) convertView.findViewById(R.id.selectView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }
        // A recycled row may still be hidden from its last item, so the
        // checkbox is made visible again before the rules below.
        viewHolder.popChooseView.setVisibility(View.VISIBLE);
         //显示选中按钮
        if (companyFlg == 4) {
            // With companyFlg 4 every row gets a checkbox, group rows too. The homeImg hidden here
            // is set again by the group/person test further down, which runs later and wins.
            viewHolder.popChooseView.setVisibility(View.VISIBLE);
            //不显示图标
            viewHolder.homeImg.setVisibility(View.GONE);
        } else{
            // For the other companyFlg values, only person rows can be checked.
            if (model.isPerson()) {
                //显示
                viewHolder.popChooseView.setVisibility(View.VISIBLE);

            } else {
                //隐藏
                viewHolder.popChooseView.setVisibility(View.GONE);

            }

        }
        viewHolder.selectAllGroupPerson.setVisibility(View.GONE);

        /*** CheckedView选择事件监听 */
        viewHolder.popChooseView.setPopChooseClick(checkedView -> {
            // 判断是否选中
            if (checkedView.getState()) {
                // The click listener is set again on each bind, so it always acts on the model now
                // shown in this row. Checking a person in single select (selectFlg 1) unchecks
                // every shown row and empties the selection first, so the list ends with that one
                // person. In multi select the person is appended.
                if(model.isPerson()) {
                    if (selectFlg == 1) {
                        for(int i = 0; i < showList.size(); i++) {
                            showList.get(i).setChecked(false);
                        }
                        accomplishList.clear();
                    }
                    accomplishList.add(model);
                    getNumCount(accomplishList, true, model);

                } else {
                    // With companyFlg 0, checking a group in multi select pulls in its members. In
                    // single select nothing is added, but the group's own flag is still set at the
                    // end of the listener.
                    if (companyFlg == 0) {
                        // 单选不进行全选
                        if (selectFlg != 1) {
                            userGroupId = model.getUserGroupId();
                            SelectUserApi.getInstance().getUserGroupUserList(userGroupId, selectUserIdList, selectDeptIdList,
                                    userList -> {
                                        // Runs when the member request returns. Every member is
                                        // marked checked and appended to the selection unless its
                                        // userId is already there, then the listener is told the
                                        // new list.
                                        accomplishLists = new ArrayList<>();
                                        accomplishLists.addAll(userList);
                                        for(int i = 0; i < accomplishLists.size(); i++) {
                                            accomplishLists.get(i).setChecked(true);
                                            if (!isSelected(accomplishLists.get(i).getUserId())) {
                                                accomplishList.add(accomplishLists.get(i));
                                            }
                                        }
                                        getNumCount(accomplishList, true, model);
                                    });
                        }
                    } else if (companyFlg == 4) {
                        // 单选时清除已选
                        if (selectFlg == 1) {
                            for(int i = 0; i < showList.size(); i++) {
                                showList.get(i).setChecked(false);
                            }
                            accomplishList.clear();
                        }
                        accomplishList.add(model);
                        getNumCount(accomplishList, true, model);
                    }
                }
            } else {
                if(model.isPerson()) {
                    // Removes every selected entry with this person's userId and tells the
                    // listener.
                    getNumCount(accomplishList, false, model);
                } else {
                    // With companyFlg 4 the group entry itself is removed first. Then, for any
                    // companyFlg, the members are fetched and every selected entry whose userId
                    // matches a member is dropped. Example: the selection [A, B, C] with members
                    // [B, C] keeps i at 1 twice and ends as [A], and the listener is called twice.
                    if (companyFlg == 4) {
                        accomplishList.remove(model);
                        getNumCount(accomplishList, true, model);
                    }
                    userGroupId = model.getUserGroupId();
                    SelectUserApi.getInstance().getUserGroupUserList(userGroupId, selectUserIdList, selectDeptIdList, userList -> {
                        accomplishLists = new ArrayList<>();
                        accomplishLists.addAll(userList);
                        for(int i = 0; i < accomplishList.size(); i++) {
                            for (int j = 0; j < accomplishLists.size(); j++) {
                                if (accomplishList.get(i).getUserId() != null
                                        && accomplishList.get(i).getUserId().equals(accomplishLists.get(j).getUserId())) {
                                    accomplishList.remove(i);
                                    // numCount follows the list size after each removal.
                                    numCount = accomplishList.size();
                                    notifyDataSetChanged();
                                    if (onChangeCheckedListener != null) {
                                        onChangeCheckedListener.onChange(accomplishList);
                                    }
                                    // 元素已移除，重新检查当前位置
                                    i--;
                                    break;
                                }
                            }
                        }

                    });
                }
            }
            // Runs after the branch above, including for group rows whose case made no change to
            // the list.
            model.setChecked(checkedView.getState());

        });

        // Collapses the row's group on every bind until setCloseFlg(false) is called.
        if (closeFlg == true) {
            model.setDeptOpen(false);
        }

        // 判断是否人员
        if (!model.isPerson()) {
            viewHolder.homeImg.setVisibility(View.VISIBLE);
            if (model.isDeptOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.open);
            } else if (!model.isDeptOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.close);
            }

        } else {
            viewHolder.homeImg.setVisibility(View.GONE);
        }

        int level = model.getLevel();
        // The left padding is 80 times the level; for example, level 2 gives 160 pixels.
        viewHolder.groupList.setPadding(indentionbase * level + 0, 0, 0, 0);
        // Only person rows are cleared first; then any row whose userId equals a selected entry's
        // is checked. Group rows with a null userId keep whatever flag the click set.
        if (accomplishList.size() != 0) {

            if(model.isPerson()) {// 判断是否为人员
                model.setChecked(false);
            }

            for(int i = 0; i < accomplishList.size(); i++) {
                String accId = accomplishList.get(i).getUserId();
                if (model.getUserId() != null) {
                    if (model.getUserId().equals(accId)) {
                        model.setChecked(true);
                    }
                }
            }

        } else {
            // With an empty selection, rows that have a userId are cleared; rows without one keep
            // their flag.
            if (model.getUserId() != null) {
                model.setChecked(false);
            }
        }
        // Pushes the result of the matching above to the checkbox, so a recycled row never shows
        // the last item's state.
        viewHolder.popChooseView.setState(model.isChecked());

        viewHolder.treeText.setText(model.getName());
        return convertView;
    }

    /**
     * 设置人数
     * @param list 实例列表
     * @return 返回参数
     */
    public int getNumCount(List<SelectModel> list, boolean flag, SelectModel selectModel) {
        // When flag is true, the listener is called once and the list size is returned. When flag
        // is false, every entry with selectModel's userId is removed, k steps back so the entry
        // moved into slot k is also checked, and the listener is called after each removal. The
        // size after the last removal is returned, or 0 when nothing matched. For example, [A, B,
        // A] without A gives [B] and returns 1. Both cases redraw.
        int count = 0;
        if (flag) {
            count = list.size();
            if (onChangeCheckedListener != null) {
                onChangeCheckedListener.onChange(list);
            }
        } else {
            for (int k = 0; k < list.size(); k++) {
                // Entries without a userId, such as group rows, never match.
                if (list.get(k).getUserId() != null && list.get(k).getUserId().equals(selectModel.getUserId())) {
                    list.remove(k);
                    k--;
                    count = list.size();
                    if (onChangeCheckedListener != null) {
                        onChangeCheckedListener.onChange(list);
                    }
                }

            }
        }

        //adapter更新view
        notifyDataSetChanged();
        return count;
    }

    /**
     * Scans the selection in a straight loop; a null userId is never counted as selected.
     */
    private boolean isSelected(String userId) {
        for (int i = 0; i < accomplishList.size(); i++) {
            if (userId != null && userId.equals(accomplishList.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }
}
