/*
 * Shows post and person rows as an indented tree with checkboxes and keeps a shared selection
 * list. With companyFlg 2 every row has a checkbox, post rows themselves can be selected, and rows
 * are matched by hrPostId. With any other value only person rows can be checked and matching uses
 * userId. Checking or unchecking changes the list at once, with no service call, through
 * getNumCount or an inline removal loop; both tell the OnChangeCheckedListener and redraw.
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
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位适配器
 */
public class SelectPostAdapter extends BaseAdapter {

    /** 岗位ID */
    private String postId;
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
    private int companyFlg = 0;//0:零碎，1：nc，2：hr。
    /** 显示级别的缩进基础 */
    private int indentionbase;
    /** 单选/多选 1：单选 2:多选 */
    private int selectFlg;
    /** 初始显示数据 */
    private List<SelectModel> showList;
    /** 选中人员计数 */
    private int numCount;
    private boolean showSubFlg = true;
    /** 是否显示人事的所有人员 */
    private boolean showHr = true;
    /** 选中的人员 */
    private List<SelectModel> accomplishList = new ArrayList<SelectModel>();
    /** 关闭显示标志，true：关闭 */
    private boolean closeFlg = true;
    /** 上下文 */
    private Context context;
    /** 选中数据改变之后的监听事件 */
    private OnChangeCheckedListener onChangeCheckedListener;

    /**
     * Leaves showList null, so getCount and getView throw until setShowPostList supplies a list.
     */
    public SelectPostAdapter() {

    }


    /**
     * 构造器
     * @param selectFlg 单选/多选 1：单选 2:多选
     * @param showList 显示列表
     * @param context 上下文
     * @param accomplishList 选中列表
     * @param companyFlg 单位
     */
    public SelectPostAdapter(int selectFlg, List<SelectModel> showList, Context context,
                             List<SelectModel> accomplishList, int companyFlg) {
        // The parameter order differs from SelectGroupAdapter: here selectFlg comes first and
        // companyFlg last.
        this.selectFlg = selectFlg;
        this.showList = showList;
        this.context = context;
        // Each tree level indents its row by 80 pixels. The selection list is kept by reference,
        // so the caller sees every change made here.
        this.indentionbase = 80;
        this.accomplishList = accomplishList;
        this.companyFlg = companyFlg;

    }


    /**
     * 选中数据改变之后的监听事件
     * @param onChangeCheckedListener 监听事件
     */
    public void setOnChangeCheckedListener(OnChangeCheckedListener onChangeCheckedListener) {
        this.onChangeCheckedListener = onChangeCheckedListener;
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
        // While the flag is true, getView collapses each row it binds.
        this.closeFlg = closeFlg;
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
        // Replaces the reference; later edits go to the new list.
        this.accomplishList = accomplishList;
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
        return position;
    }

    /**
     * 获取填充实例
     * @return 返回参数
     */
    public List<SelectModel> getShowPostList() {
        return showList;
    }

    /**
     * 填充实例
     * @param showPostList 参数
     */
    public void setShowPostList(List<SelectModel> showPostList) {
        // Does not redraw by itself.
        this.showList = showPostList;
    }

    /**
     * 视图缓存
     */
    private static class viewHolder {
        TextView treeText;
        ImageView homeImg;
        TextView variousDeptLine;
        LinearLayout variousList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder;
        final SelectModel model = showList.get(position);
        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_post_list, null);
            viewHolder.treeText = (TextView) convertView.findViewById(R.id.treeText);
            viewHolder.homeImg = (ImageView) convertView.findViewById(R.id.homeImg);
            viewHolder.variousDeptLine = (TextView) convertView.findViewById(R.id.variousDeptLine);
            viewHolder.variousList = (LinearLayout) convertView.findViewById(R.id.variousList);
            viewHolder.popChooseView = (CheckView) convertView.findViewById(R.id.selectView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }

        // 根据不同的单位，判断选择框的按钮模式，零碎，nc
        if (companyFlg == 2) {
            viewHolder.popChooseView.setVisibility(View.VISIBLE);
        } else {
            if (!model.isPerson()) {
                // 隐藏
                viewHolder.popChooseView.setVisibility(View.GONE);

            } else {
                // 显示
                viewHolder.popChooseView.setVisibility(View.VISIBLE);
            }

        }

        /*** CheckedView选择事件监听 */
        viewHolder.popChooseView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(final CheckView checkView) {
                // The flag is set before the list changes, so a redraw started by getNumCount
                // already sees it. The bind code then works the flag out again from the list.
                model.setChecked(checkView.getState());
                //判断是否选中
                if (checkView.getState()) {
                    if (model.isPerson()) {
                        // 单选时清除已选
                        if (selectFlg == 1) {
                            // Single select empties the selection but does not uncheck the other
                            // shown rows here. Their flags are worked out again from the list when
                            // they are rebound.
                            accomplishList.clear();
                        }
                        accomplishList.add(model);
                        getNumCount(accomplishList, true, model);
                    } else {
                        // With companyFlg 2 the post row itself becomes the selected entry. Single
                        // select first unchecks every shown row and empties the list. With other
                        // values, checking a non-person row changes nothing.
                        if (companyFlg == 2) {
                           // 人事应用
                            // 单选时清除已选
                            if (selectFlg == 1) {
                                for (int i = 0; i < showList.size(); i++) {
                                    showList.get(i).setChecked(false);
                                }
                                accomplishList.clear();
                            }
                            accomplishList.add(model);
                            getNumCount(accomplishList, true, model);
                        }

                    }

                } else {
                    // 判断是否人员
                    if (model.isPerson()) {
                        // Removes entries with this person's userId through getNumCount.
                        getNumCount(accomplishList, false, model);
                    } else if (companyFlg == 2) {
                        // 人事应用
                        for (int i = 0; i < accomplishList.size(); i++) {
                            // Post entries match by hrPostId; entries without one never
                            // match. The listener fires once per removal.
                            if (model.getHrPostId().equals(accomplishList.get(i).getHrPostId())) {
                                accomplishList.remove(i);
                                i--;
                                if (onChangeCheckedListener != null) {
                                    onChangeCheckedListener.onChange(accomplishList);
                                }
                            }
                        }
                        // Redraws once after the loop, however many entries were removed.
                        notifyDataSetChanged();
                    }

                }

            }
        });

        // Collapses the row's post on every bind until setCloseFlg(false) is called.
        if (closeFlg == true) {
            model.setDeptOpen(false);
        }

        if (!model.isPerson()) {
            viewHolder.homeImg.setVisibility(View.VISIBLE);
            if (model.isDeptOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.open);
            } else {
                viewHolder.homeImg.setImageResource(R.mipmap.close);
            }

        } else {
            viewHolder.homeImg.setVisibility(View.GONE);
        }

        int level = model.getLevel();
        // The left padding is 80 times the level; for example, level 3 gives 240 pixels.
        viewHolder.variousList.setPadding(indentionbase * level + 0, 0, 0, 0);

        // 公司类型
        if (companyFlg == 2) {
            // HR应用
            if (accomplishList.size() != 0) {
                // Every row is cleared first, post or person, then checked if its hrPostId equals
                // that of any selected entry. Example: if a selected entry has hrPostId P, each
                // row with P shows checked.
                model.setChecked(false);
                for (int i = 0; i < accomplishList.size(); i++) {
                    String accId = accomplishList.get(i).getHrPostId();
                    if (model.getHrPostId() != null) {
                        if (model.getHrPostId().equals(accId)) {
                            model.setChecked(true);
                        }
                    }
                }
            } else {
                // With an empty selection only rows that have an hrPostId are cleared.
                if (model.getHrPostId() != null) {
                    model.setChecked(false);
                }

            }

        } else {
            if (accomplishList.size() != 0) {
                // The same matching, but by userId. Rows with a null userId end up unchecked
                // whenever the selection is non-empty.
                model.setChecked(false);
                for (int i = 0; i < accomplishList.size(); i++) {
                    String accId = accomplishList.get(i).getUserId();
                    if (model.getUserId() != null) {
                        if (model.getUserId().equals(accId)) {
                            model.setChecked(true);
                        }
                    }
                }
            } else {
                if (model.getUserId() != null) {
                    model.setChecked(false);
                }

            }
        }
        // Applies the worked-out flag to the checkbox so recycled rows show this item's state.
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
        // When flag is true, the listener is called once and the size is returned. When flag is
        // false, each entry with selectModel's userId is removed, k steps back so the shifted
        // entry is checked too, and the listener is called per removal. Example: [A, B] without A
        // gives [B] and returns 1. Both cases redraw.
        int count = 0;
        if (flag) {
            count = list.size();
            if (onChangeCheckedListener != null) {
                onChangeCheckedListener.onChange(list);
            }
        } else {
            // Entries without a userId never match. This returns 0 when no entry matched.
            for (int k = 0; k < list.size(); k++) {
                if (selectModel.getUserId().equals(list.get(k).getUserId())) {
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
}
