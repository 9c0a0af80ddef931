/*
 * Custom skinnable layout that shows a collapsible list of related forms with a count. initView
 * inflates the layout, builds the adapter over the same dataList object and wires three
 * interactions. The title arrow toggles the list container. A row tap opens that form's detail
 * through TraceNetApi. The delete-icon callback removes the item, updates the count and
 * visibility, and passes the remaining list to DeleteClickListener. setRelatedFormList replaces
 * the list and refreshes the count, handing the list to the adapter only when it is non-empty.
 * setDeleteFlg shows or hides the delete icons.
 */
package com.oa8000.trace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.MyListView;
import com.oa8000.trace.service.TraceNetApi;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 相关表单自定义组件
 */

public class RelatedFormView extends SkinCompatLinearLayout implements AdapterView.OnItemClickListener {
    private LinearLayout outerLay;
    private LinearLayout attachmentLayout;
    private TextView formNum;
    private RelativeLayout attachmentTitleImgLayout;
    private ImageView attachmentTitleImg;
    private LayoutInflater inflater;
    /**
     * 字段对应的view
     */
    private MyListView listView;
    /**
     * Shared by reference with the adapter, so a removal here changes the adapter's rows once it
     * is notified.
     */
    private List<TraceOtherViewModel> dataList = new ArrayList<>();
    private RelatedFormAdapter adapter;
    private boolean deleteFlg;
    /**
     * Starts false, matching the arrow_down icon set in initView; each title tap flips it.
     */
    private boolean showAllMark = false;
    /**
     * The delete callback calls this without a null check, so it must be set before delete icons
     * can be tapped.
     */
    private DeleteClickListener deleteClickListener;
    private Context context;


    public RelatedFormView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RelatedFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * A null argument keeps the current list but still reruns initData to refresh visibility and
     * count.
     */
    public void setRelatedFormList(List<TraceOtherViewModel> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        initData();
    }

    public void setDeleteFlg(boolean deleteFlg) {
        this.deleteFlg = deleteFlg;
        // Notifies right away, because the adapter's own setter does not refresh.
        adapter.setDeleteFlg(deleteFlg);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        //获取view
        View view = inflater.inflate(R.layout.trace_related_form, this);
        //相关表单最外层的layout
        outerLay = (LinearLayout) view.findViewById(R.id.form_outer);
        formNum = (TextView) view.findViewById(R.id.form_num);
        listView = (MyListView) view.findViewById(R.id.attachment_showall);
        adapter = new RelatedFormAdapter(context, R.layout.trace_related_form_item, dataList, new FormClickListener() {
            @Override
            public void clickAction(int position) {
                // Removes from the shared list. For example, deleting position 1 of three items
                // leaves two rows, and the count then reads (2).
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                if (!dataList.isEmpty()) {
                    outerLay.setVisibility(View.VISIBLE);
                    formNum.setVisibility(VISIBLE);
                    formNum.setText("(" + dataList.size() + ")");
                } else {
                    outerLay.setVisibility(View.GONE);
                    formNum.setVisibility(GONE);
                }
                // The listener receives the same list object after the removal, not a copy.
                deleteClickListener.delete(dataList);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        attachmentTitleImg = (ImageView) view.findViewById(R.id.attachment_title_img);
        attachmentTitleImg.setBackgroundResource(R.mipmap.arrow_down);
        attachmentTitleImgLayout = (RelativeLayout) view.findViewById(R.id.attachment_title_img_layout);
        attachmentTitleImgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expanded state and sets the container's visibility and arrow icon to
                // match.
                showAllMark = !showAllMark;
                if (showAllMark) {
                    attachmentLayout.setVisibility(View.VISIBLE);
                    attachmentTitleImg.setBackgroundResource(R.mipmap.arrow_up);
                } else {
                    attachmentLayout.setVisibility(View.GONE);
                    attachmentTitleImg.setBackgroundResource(R.mipmap.arrow_down);
                }
            }
        });
        // Looked up after the click listener is attached; the listener reads it only when the
        // title is tapped, by which time it is assigned.
        attachmentLayout = (LinearLayout) view.findViewById(R.id.attachment_layout);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (dataList == null || dataList.isEmpty()) {
            //如果没有，则隐藏整个相关表单
            outerLay.setVisibility(View.GONE);
            formNum.setVisibility(GONE);
        } else {
            //有数据放到adapter中去
            outerLay.setVisibility(View.VISIBLE);
            // Only a non-empty list reaches the adapter here; for an empty one, just the outer
            // layout and count are hidden.
            adapter.setSourseDataList(dataList);
            formNum.setVisibility(VISIBLE);
            formNum.setText("(" + dataList.size() + ")");
        }
    }

    /**
     * listView高度自适应方法，最多按三条计算
     */
    public void getListViewCustomHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int allItemHeight = 0;
        int viewCount = listAdapter.getCount();
        int lastIndex;
        if (viewCount < 3) {
            lastIndex = listAdapter.getCount();
        } else {
            lastIndex = 3;
        }
        for (int index = 0; index < lastIndex; index++) {
            View listItem = listAdapter.getView(index, null, listView);

            //测量高度
            listItem.measure(0, 0);
            allItemHeight = allItemHeight + listItem.getMeasuredHeight();
        }
        // Math.max keeps the divider count at 0 for an empty adapter instead of -1.
        int dividerHeight = listView.getDividerHeight() * Math.max(lastIndex - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = allItemHeight + dividerHeight;
        //重新修改最大限高之前的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A true result from SingleClickSync.clickLock ends the handler, so a repeated tap does
        // not open the detail again.
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        TraceOtherViewModel traceOtherViewModel = dataList.get(position);
        //打开相关表单的详情
        TraceNetApi.getIntentForOtherModule(getContext(), "traceView", traceOtherViewModel.getTraceInstanceIndexId(),
                intent -> context.startActivity(intent));

    }

    /**
     * Implemented in initView; receives the position of the row whose delete icon was tapped.
     */
    public interface FormClickListener {
        /**
         * 相关表单点击回调
         *
         * @param position
         */
        void clickAction(int position);
    }

    /**
     * Receives the list after the item has been removed.
     */
    public interface DeleteClickListener {
        /**
         * 相关表单删除回调
         *
         * @param listData
         */
        void delete(List<TraceOtherViewModel> listData);
    }
}
