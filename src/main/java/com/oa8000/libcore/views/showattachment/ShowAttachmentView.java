/*
 * Shows a collapsible block that lists file attachments, with a count beside the title, optional
 * per-row delete, and opening of a file on tap. The first setFileModelList call inflates the
 * layout and builds the adapter over the given list. Later calls only update visibility, the count
 * and the adapter's data. The view keeps the caller's list object as given, and the delete
 * callback removes entries from it by position, then refreshes the count and notifies any
 * AfterDeleteListener. Clicking the header row opens or closes the inner list and swaps the arrow
 * icon.
 */
package com.oa8000.libcore.views.showattachment;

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

import com.oa8000.common.entity.FileEntity;
import com.oa8000.libcore.R;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件自定义控件
 *
 */
public class ShowAttachmentView extends LinearLayout implements AdapterView.OnItemClickListener {
    /** 外层附件布局 */
    private LinearLayout outerLay;
    /** 外层附件布局-折叠布局 */
    private LinearLayout attachmentLayout;
    /** 控件显示title：文档附件 */
    private TextView attachmentTitle;
    /** 控件显示title，附件数量 */
    private TextView formNum;
    /** 控件title标题前的向下图标 */
    private ImageView attachmentTitleImg;
    /** 控件显示，展开隐藏的filelist */
    private MyListView detailList;
    /** 附件数据list */
    private List<FileEntity> fileEntityList = new ArrayList<FileEntity>();
    /** 控件title标题前的向下图标和文字所共处的层 */
    private RelativeLayout attachmentTitleImgLayout;
    /** 展开/折叠标志 */
    private boolean showAllMark = false;
    /** 布局加载器 */
    private LayoutInflater inflater;
    /** 控件标志 */
    private boolean initFlag;
    /** 控件的Context */
    public Context context;
    /** 附件列表是否可删除 */
    private boolean isDeleteFlg = false;
    /** 适配器 */
    private ShowAttachmentAdapter adapter;
    /** 删除后监听 */
    private AfterDeleteListener afterDeleteListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShowAttachmentView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public ShowAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置附件是否删除
     *
     * @param isDeleteFlg 是否删除标志
     */
    public void setDeleteFlg(boolean isDeleteFlg) {
        // Stored so init can pass it to the adapter when the adapter is built; once the adapter
        // exists, the flag is also forwarded to it.
        this.isDeleteFlg = isDeleteFlg;
        if (adapter != null) {
            adapter.setDeleteFlg(isDeleteFlg);
        }

    }

    /**
     * 附件数据为空隐藏挂件 附件数据不为空显示挂件列表
     *
     * @param newEntityList 新的fileList数据源
     */
    public void setFileModelList(List<FileEntity> newEntityList) {
        // initFlag is set only while the layout has not been built yet, so it is inflated once.
        initFlag = outerLay == null;
        // A null or empty argument clears the list, so the block is hidden.
        fileEntityList = newEntityList != null ? newEntityList : new ArrayList<FileEntity>();
        // Layout views exist only after init, so the first call must go there; every later call
        // reuses the views built then.
        if (initFlag) {

            init(context);
        } else {
            // An empty list hides both the block and the count; otherwise the count shows, for 2
            // files, as "(2)".
            if (fileEntityList == null || fileEntityList.isEmpty()) {
                outerLay.setVisibility(View.GONE);
                formNum.setVisibility(View.GONE);
            } else {
                outerLay.setVisibility(View.VISIBLE);
                formNum.setVisibility(View.VISIBLE);
                formNum.setText("(" + fileEntityList.size() + ")");
            }
            // Points the existing adapter at the new list so the rows match the count set above.
            adapter.setSourseDataList(fileEntityList);

        }
    }

    /**
     * 初使化附件列表
     *
     * @param context 上下文
     */
    @SuppressWarnings("deprecation")
    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to this view, so init must run only
        // once, which the initFlag check ensures.
        View rootView = inflater.inflate(R.layout.component_show_attachment_outer, this);
        // 基本附件外层控件
        outerLay = (LinearLayout) rootView.findViewById(R.id.attachment_outer);
        // 基本附件名 后的() 里的附件数量
        formNum = (TextView) rootView.findViewById(R.id.form_num);
        // 基本附件列表
        detailList = (MyListView) rootView.findViewById(R.id.attachment_showall);
        // 附件名字区 不包含图标
        attachmentTitle = (TextView) rootView.findViewById(R.id.attachment_title);
        // 附件名字区 左侧图片
        attachmentTitleImg = (ImageView) rootView.findViewById(R.id.attachment_title_img);
        // 下拉图标 默认为收起图标
        attachmentTitleImg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.arrow_down));
        // 图标和文字所在层
        attachmentTitleImgLayout = (RelativeLayout) rootView.findViewById(R.id.attachment_title_img_layout);
        // attachmentLayout is looked up a few lines below; the listener only reads it on a click,
        // and a click cannot come before init returns.
        attachmentTitleImgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAllMark starts false, so the first click opens the list and shows the up
                // arrow; each later click flips it back.
                showAllMark = !showAllMark;
                if (showAllMark) {
                    attachmentLayout.setVisibility(View.VISIBLE);
                    attachmentTitleImg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.arrow_up));
                } else {
                    attachmentLayout.setVisibility(View.GONE);
                    attachmentTitleImg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.arrow_down));
                }
            }
        });
        // 基本附件折叠布局
        attachmentLayout = (LinearLayout) rootView.findViewById(R.id.attachment_layout);
        // With no files the whole block is hidden; the adapter is still created for later lists.
        {
            // The delete callback gets a row position in fileEntityList and removes that entry
            // from the list the view holds, then redraws the rows.
            adapter = new ShowAttachmentAdapter(context, R.layout.component_show_attachment_item, fileEntityList, new AttachmentDelListener() {

                @Override
                public void delAction(int position) {
                    fileEntityList.remove(position);
                    adapter.notifyDataSetChanged();
                    // Count and visibility are refreshed after the removal: 3 files become "(2)",
                    // and deleting the last one hides the block.
                    if (fileEntityList.isEmpty()) {
                        outerLay.setVisibility(View.GONE);
                        formNum.setVisibility(View.GONE);
                    } else {
                        outerLay.setVisibility(View.VISIBLE);
                        formNum.setVisibility(View.VISIBLE);
                        formNum.setText("(" + fileEntityList.size() + ")");
                    }

                    // Called last so the listener sees the list and header already updated.
                    if (afterDeleteListener != null) {
                        afterDeleteListener.afterDeleteAction();
                    }
                }
            }, isDeleteFlg);
            detailList.setAdapter(adapter);
            // Row taps go to onItemClick below, which opens the file at that position.
            detailList.setOnItemClickListener(this);
        }
        // On the first build the count is set here; when there are files, the outer block keeps
        // whatever visibility the layout resource gives it.
        if (fileEntityList == null || fileEntityList.isEmpty()) {
            outerLay.setVisibility(View.GONE);
            formNum.setVisibility(View.GONE);
        } else {
            formNum.setVisibility(View.VISIBLE);
            formNum.setText("(" + fileEntityList.size() + ")");
        }

    }

    /**
     * 设置附件名称
     *
     * @param name 附件名称
     */
    public void setAttachmentTitle(String name) {
        // attachmentTitle is only assigned in init, so setFileModelList must have been called
        // before this.
        attachmentTitle.setText(name);
    }

    /**
     * 获取当前Listview的高度（3个以内）
     *
     * @param listView 必须传入固定子项高度的Listview
     */
    public void getListViewCustomHeight(ListView listView) {

        // Sets the list's height to fit at most its first three rows; with no adapter the height
        // is left alone.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // For 5 rows of 40px with a 2px divider, the count is capped at 3, the rows total 120, and
        // 2 dividers make it 124; with no rows the height becomes 0.
        int adapterCount = 3;
        if (listAdapter.getCount() < 3) {
            adapterCount = listAdapter.getCount();
        }
        // Each row is built fresh and measured with spec 0, which is MeasureSpec.UNSPECIFIED, so
        // it reports its natural height; rows need fixed heights for this to match what is drawn.
        for (int i = 0; i < adapterCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // 拿到MyListView的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 给MyListView的布局参数设置为 子项总高度 加上 分隔线总高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(adapterCount - 1, 0));
        // 将参数对象 设置给 MyListView
        listView.setLayoutParams(params);
    }

    /**
     * 点击列表的监听
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // When clickLock reports true for this view, the tap is dropped.
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        // position indexes fileEntityList, the same list object the adapter was given, so rows and
        // entries line up.
        FileEntity fileEntity = fileEntityList.get(position);
        FileUploadApi fileUploadApi = new FileUploadApi();
        fileUploadApi.viewFileAction(context, fileEntity);
        return;
    }

    /**
     * 删除后操作接口
     */
    public interface AfterDeleteListener {
        /**
         * 删除后操作接口
         */
        void afterDeleteAction();
    }

    /**
     * 删除后操作接口
     *
     * @param afterDeleteListener 删除后监听
     */
    public void setAfterDeleteListener(AfterDeleteListener afterDeleteListener) {
        // Optional; delAction checks for null before calling it.
        this.afterDeleteListener = afterDeleteListener;
    }

    /**
     * 附件删除的监听
     */
    public interface AttachmentDelListener {
        /**
         * Action
         *
         * @param position 行数
         */
        void delAction(int position);

    }
}
