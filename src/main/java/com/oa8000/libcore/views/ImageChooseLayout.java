/*
 * Shows local files as square image tiles inside one inner LinearLayout and lets the user toggle
 * each tile's selection. setData stores the list and rebuilds every tile. Each tile is inflated,
 * tagged with its index, loaded as a Glide thumbnail and sized from the screen width. Tapping the
 * tile or its check view updates the tile's look and the model's selected flag, then calls the
 * optional listener.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.model.file.LocalFileModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.List;

/**
 * 用于图片选择列表，只有4列
 *
 */
public class ImageChooseLayout<T extends LocalFileModel> extends LinearLayout {

    public String TAG = "ImageChooseLayout";

    private Context mContext;


    private LinearLayout mTabsContainer;

    private List<T> fileModel;
    private ImageChooseListener listener;


    public ImageChooseLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ImageChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {

        // Tiles go into this child rather than the root, so notifyDataSetChanged can clear them
        // with removeAllViews without touching anything else.
        mTabsContainer = new LinearLayout(mContext);
        addView(mTabsContainer);
    }

    /**
     * 设置数据
     *
     * @param fileModel
     */
    public void setData(List<T> fileModel) {
        this.fileModel = fileModel;
        notifyDataSetChanged();
    }

    /**
     * Reads the list stored by setData, so setData must be called first; an empty list leaves the
     * container empty.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();

        int count = fileModel.size();
        for (int i = 0; i < count; i++) {
            View tabView = View.inflate(mContext, R.layout.upload_local_file_img_item, null);
            // The tile's click handler reads this index tag later to find its model.
            tabView.setTag(i);
            addImage(i, tabView);
        }
    }

    private void addImage(final int position, final View tabView) {
        ImageView pic = tabView.findViewById(R.id.iv_pic);
        final CheckView chooseView = tabView.findViewById(R.id.select_view);
        chooseView.setPopChooseClick(new CheckView.CheckViewListener() {
            @Override
            public void clickCall(CheckView view) {
                // The state the check view reports is applied to the overlay, the check view and
                // the model's flag together.
                setSelectState(tabView, view.getState());
                LocalFileModel model = ImageChooseLayout.this.fileModel.get(position);
                model.setSelected(view.getState());
                if (listener != null) {
                    listener.onClick(model);
                }
            }
        });
        LocalFileModel fileModel = this.fileModel.get(position);
        RequestOptions options = new RequestOptions()
                .override(120, 120);
        // The path is turned into a file URI and decoded at 120 by 120 pixels, which keeps the
        // thumbnails small.
        Glide.with(mContext).load("file:///" + fileModel.getFilePath())
                .apply(options).into(pic);

        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                LocalFileModel fileModel = ImageChooseLayout.this.fileModel.get(position);
                // The view state and the model's selected flag always flip together.
                chooseView.setState(!chooseView.getState());
                setSelectState(tabView, chooseView.getState());
                fileModel.setSelected(!fileModel.isSelected());
                if (listener != null) {
                    listener.onClick(fileModel);
                }
            }
        });

        int outSpacing = (int) ScreenUtils.dip2px(getContext(), 2f);
        // Eight 2dp spacings are subtracted from the screen width before it is split into four
        // equal sides; if 2dp is 6px on a 1080px screen, each tile is (1080 - 48) / 4 = 258px.
        int padding = (ScreenUtils.getScreenWidth(getContext()) - outSpacing * 8) / 4;

        LayoutParams params = new LayoutParams(padding, padding);

        mTabsContainer.addView(tabView, position, params);
        // Applies the model's saved selection, so rebuilt tiles keep what was chosen; an
        // unselected tile hides both the check view and the overlay.
        setSelectState(tabView, fileModel.isSelected());

    }

    private void setSelectState(View view, boolean select) {

        CheckView checkView = view.findViewById(R.id.select_view);
        ImageView foregroundView = view.findViewById(R.id.iv_forgound);
        checkView.setState(select);
        foregroundView.setVisibility(select ? View.VISIBLE : View.GONE);
        checkView.setVisibility(select ? View.VISIBLE : View.GONE);

    }

    public void setImageChooseListener(ImageChooseListener listener) {
        this.listener = listener;
    }

    public interface ImageChooseListener<T> {
        void onClick(T fileModel);
    }


}
