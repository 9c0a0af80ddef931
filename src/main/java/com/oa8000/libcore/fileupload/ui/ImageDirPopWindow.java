/*
 * Shows a focusable popup that lists image directories from a supplied list and hands the tapped
 * ImageModel to an OnImageDirSelected callback. The constructor wires the list inside the content
 * view to an UploadImageDirAdapter over that list, and a touch outside the window dismisses it.
 */
package com.oa8000.libcore.fileupload.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.oa8000.common.model.file.ImageModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.UploadImageDirAdapter;

import java.util.List;

/**
 * 选择文件目录PopupWindow
 */
public class ImageDirPopWindow extends PopupWindow {
    protected View mContentView;

    protected List<ImageModel> mDatas;

    protected Context context;

    private ListView mListDir;

    private OnImageDirSelected mImageDirSelected;


    public ImageDirPopWindow(View contentView, int width, int height, List<ImageModel> datas) {
        super(contentView, width, height, true);
        mContentView = contentView;

        context = mContentView.getContext();

        if (datas != null) {
            mDatas = datas;
        }

        // A background and outside-touchable mode are set together with the interceptor below,
        // which dismisses the popup on ACTION_OUTSIDE and consumes that event; other touches
        // return false and reach the window normally.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        setTouchInterceptor(new InterceptorOntouchListener());

        initViews();

    }

    public void setOnImageDirSelected(
            OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }


    public static interface OnImageDirSelected {
        void selected(ImageModel imageDir);
    }


    class InterceptorOntouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        }
    }


    public void initViews() {
        mListDir = (ListView) mContentView.findViewById(R.id.id_list_dir);
        // The adapter and the click handler share mDatas, so a position from the list indexes the
        // same element.
        mListDir.setAdapter(new UploadImageDirAdapter(context, mDatas));
        mListDir.setOnItemClickListener(new DirItemClickListener());
    }

    private class DirItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored until a callback is set through setOnImageDirSelected.
            if (mImageDirSelected != null)
                mImageDirSelected.selected(mDatas.get(position));
        }
    }

}
