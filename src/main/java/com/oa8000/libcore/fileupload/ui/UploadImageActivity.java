/*
 * Scans the device's MediaStore for JPEG and PNG images on a background thread and groups them by
 * parent folder, counting the .jpg, .png and .jpeg files in each folder. The folder with the most
 * images is listed newest first and shown in a grid 30 names at a time, with more pages added on
 * scroll. A popup built from the folder list lets the user switch folders. Saving passes the
 * adapter's selected entries to FileUploadManager and returns the resulting FileEntity list as the
 * activity result. The scan thread hands off to the UI through mHandler, so showData and the popup
 * setup run only after the scan ends.
 */
package com.oa8000.libcore.fileupload.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.oa8000.common.model.file.AttachFileModel;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.file.ImageModel;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.UploadImageFileAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.FileUploadManager;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 图片上传
 */
public class UploadImageActivity extends BaseActivityMVVM implements View.OnClickListener, ImageDirPopWindow.OnImageDirSelected {

    /**
     * 展示GridView
     */
    private GridView mGirdView;
    /**
     * 获取到所有的图片
     */
    private List<String> mImgs;
    /**
     * 图片扫描完成的消息
     */
    private static final int DATA_LOAD_SUCCESS = 0x110;
    /**
     * 底部图片选择栏
     */
    private LinearLayout mBottomLy;
    /**
     * 当前选中的文件夹
     */
    private TextView mChooseDir;
    /**
     * 当前选中的图片个数
     */
    private TextView mImageCount;
    /**
     * 屏幕高度
     */
    private int mScreenHeight;
    /**
     * popupWindow
     */
    private ImageDirPopWindow mImageDirPopupWindow;
    /**
     * Activity的父容器
     */
    private ScrollView MainGridViewScroll;

    /**
     * adapter
     */
    private UploadImageFileAdapter uploadImageAdapter;
    /**
     * 最多的一个文件夹下的文件数
     */
    private int mPicsSize;
    /**
     * 最多的一个文件夹的文件夹
     */
    private File mImgDir;
    /**
     * 进度框
     */
    private ProgressDialog mProgressDialog;
    /**
     * 当前可见的所有图片（显示的图片）
     */
    private int countCurr;
    /**
     * 文件夹路径
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * 得到的所有的图片总数
     */
    private int totalCount = 0;
    /**
     * One ImageModel per distinct image folder, filled by the scan thread and later handed to the
     * folder popup; it is complete only after DATA_LOAD_SUCCESS is sent.
     */
    private List<ImageModel> imageModels = new ArrayList<>();
    /**
     * 蒙板
     */
    private TextView coverTextView;
    /**
     * 原图选择
     */
    private CheckView chooseOldImage;
    /**
     * 原图选择
     */
    private LinearLayout chooseOldImageLayout;
    /**
     * Loading indicator, shown while the scan thread runs and hidden by the handler when the scan
     * completes.
     */
    private LinearLayout uploadImageHidden;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.upload_image_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {

        coverTextView = findViewById(R.id.cover_layout);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // 获取屏幕高度
        mScreenHeight = outMetrics.heightPixels;

        // Read before initView and getImages because the adapters built later receive this flag.
        singleSelectFlg= getIntent().getBooleanExtra("singleSelectFlg", false);

        // initView must run before getImages, because getImages shows uploadImageHidden, which
        // initView looks up.
        initView(); //页面控件初始化
        getImages(); //获取本地所有图片

        // The folder popup this listener opens is created only after the scan completes, so clicks
        // made earlier do nothing.
        mBottomLy.setOnClickListener(new ShowAllImageOnClickListener()); //展示所有图片（包括文件夹）
        chooseOldImageLayout.setOnClickListener(this); //点击方法

    }

    protected void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        // Paging depends on this listener; without it only the first page of up to 30 images would
        // appear.
        mGirdView.setOnScrollListener(new AutoLoadListener()); //滚动到底部时加载更多


        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        mBottomLy = (LinearLayout) findViewById(R.id.id_bottom_ly);
        chooseOldImageLayout = findViewById(R.id.choose_old_image_layout);
        chooseOldImage = findViewById(R.id.upload_old_image);


        NavigationDetail navigationDetail = findViewById(R.id.upload_local_detail_topPart);
        navigationDetail.setNavigationTitle(getString(R.string.commonUploadPicture));
        navigationDetail.showNavigationRightPart();
        navigationDetail.setNavigationRrghtPartTitle(getString(R.string.commonSave));
        // The save button in the navigation bar starts the upload of the selected images.
        navigationDetail.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
            @Override
            public void onRightClick() {
                uploadImages(); //上传图片
            }
        });

        navigationDetail.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                doBack();
            }
        });
        uploadImageHidden = findViewById(R.id.upload_image_hidden);
    }

    /**
     * 获取本地图片
     */
    private void getImages() {
        // Without mounted external storage no scan runs, so no adapter is created and saving just
        // closes the screen.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.commonUploadImageNoStore, Toast.LENGTH_SHORT).show();
            return;
        }
        //显示加载提示
        uploadImageHidden.setVisibility(View.VISIBLE);
        // The MediaStore query and file listing run off the UI thread; results come back through
        // mHandler.
        new Thread(new GetImageThread()) // 获取到所有的图片
                .start();

    }

    /**
     * 取得图片列表
     * mImgs
     */
    private void showData() {
        // mImgDir stays null when the scan found no folder whose filtered file count exceeded
        // zero.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), R.string.commonUploadImageNoImage, Toast.LENGTH_SHORT).show();
            return;
        }

        //排序
        sortImage();

        // The first page holds 30 names; for example, a folder with 12 images takes the first
        // branch and copies all 12, while one with 75 copies indices 0 to 29.
        countCurr = 30; //可见个数

        //获取到图片
        if (mImgs.size() < countCurr) {
            for (int i = 0; i < mImgs.size(); i++) {
                String fileName = mImgs.get(i);
                mImgsCurr.add(fileName);
            }

            //图片adapter
            uploadImageAdapter = new UploadImageFileAdapter(getApplicationContext(), mImgsCurr, mImgDir
                    .getAbsolutePath(), singleSelectFlg);
        } else {
            for (int i = 0; i < countCurr; i++) {
                String fileName = mImgs.get(i);
                mImgsCurr.add(fileName);
            }
            //图片adapter
            uploadImageAdapter = new UploadImageFileAdapter(getApplicationContext(), mImgsCurr, mImgDir.getAbsolutePath()
                    , singleSelectFlg);
        }
        //适配器
        mGirdView.setAdapter(uploadImageAdapter);
    }

    /**
     * The page of file names currently backing the grid adapter; refush appends to it in place, so
     * the adapter sees the new entries after notifyDataSetChanged.
     */
    List<String> mImgsCurr = new ArrayList<>();

    //上拉刷新
    public void refush() {
        // Adds the next page of up to 30 names. With 75 images: 30 becomes 60 and copies indices
        // 30 to 59, then 60 becomes 90, which exceeds 75, so indices 60 to 74 are copied. Later
        // calls copy nothing because the start index is past the end.
        countCurr = countCurr + 30;
        if (countCurr > mImgs.size()) {
            for (int i = countCurr - 30; i < mImgs.size(); i++) {
                String fileName = mImgs.get(i);
                mImgsCurr.add(fileName);
            }
        } else {
            for (int i = countCurr - 30; i < countCurr; i++) {
                String fileName = mImgs.get(i);
                mImgsCurr.add(fileName);
            }
        }

        // Needed because mImgsCurr is mutated directly rather than replaced.
        uploadImageAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化文件夹弹窗
     */

    private void initListDirPopupWindw() { // ImageDirPopWindow 展示图片文件夹
        // The popup is 70% of the screen height, for example 1344 px on a 1920 px tall screen, and
        // lists the folders collected by the scan.
        mImageDirPopupWindow = new ImageDirPopWindow(

                LayoutInflater.from(getApplicationContext()).inflate(R.layout.upload_image_dir_list, null)
                , LinearLayout.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7), imageModels);


        // Removing the dim cover depends on this listener, since ShowAllImageOnClickListener shows
        // it when opening the popup.
        mImageDirPopupWindow.setOnDismissListener(new ImageDirOnDismissListener());

        // 设置选择文件夹的回调
        mImageDirPopupWindow.setOnImageDirSelected(UploadImageActivity.this);
    }

    /**
     * 上传图片
     */
    private void uploadImages() {

        // A null adapter means no images were loaded, so the screen closes without setting a
        // result.
        if (uploadImageAdapter != null) {
            // An empty selection keeps the screen open and only shows a hint.
            if (uploadImageAdapter.mSelectedImage == null || uploadImageAdapter.mSelectedImage.size() == 0) {
                Toast.makeText(this, R.string.commonAttachmentToChoose, Toast.LENGTH_SHORT).show();
                return;
            }
            // The zero-length array lets toArray allocate a String array of the right size.
            String[] arr = new String[0];
            String[] strings = uploadImageAdapter.mSelectedImage.toArray(arr);
            // The callback runs when the upload reports back; the attachments are copied into an
            // ArrayList so they can be stored as a parcelable list under "upload_attachments" and
            // returned with RESULT_OK.
            new FileUploadManager(this).uploadFile(strings, attachments -> {

                Bundle bundle = new Bundle();
                ArrayList<FileEntity> pathList = new ArrayList<>(attachments);
                bundle.putParcelableArrayList("upload_attachments", pathList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            finish();
        }
    }

    /**
     * 返回键
     */
    private void doBack() {
        // The selection is cleared before closing; the navigation back button and the hardware
        // back key both do this.
        if (uploadImageAdapter != null) {
            uploadImageAdapter.mSelectedImage.clear(); //清空
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_old_image_layout) {
            chooseSendOldImage();
        }
    }

    /**
     * 老版本发送图片
     */
    private boolean sendOldImageFlg = true;

    private void chooseSendOldImage() {
        // Each click flips the flag and sets the check view to match; the flag starts true, so the
        // first click checks the box.
        if (sendOldImageFlg) {
            chooseOldImage.setState(true);
            sendOldImageFlg = !sendOldImageFlg;
        } else {
            chooseOldImage.setState(false);
            sendOldImageFlg = !sendOldImageFlg;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key act only once; returning true consumes the
        // event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK  //返回键
                && event.getRepeatCount() == 0) {
            if (uploadImageAdapter != null) {
                uploadImageAdapter.mSelectedImage.clear();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 图片文件搜索工具
     */
    class ImageFileNameFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            // Lower-casing lets names such as IMG.JPG pass; matching is by extension only, not by
            // content.
            filename = filename.toLowerCase();
            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                return true;
            return false;
        }
    }

    /**
     * 查找所有的图片
     */
    class GetImageThread implements Runnable {

        @Override
        public void run() {
            // The query keeps only rows whose MIME type is image/jpeg or image/png, ordered by
            // modification date.
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getContentResolver();

            // 只查询jpeg和png的图片
            Cursor mCursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " //消息类型
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED); //图片
            String firstImage = null;
            // Each row's file path is read from the DATA column; only the first image seen from
            // each folder becomes that folder's cover path.
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));

                // 拿到第一张图片的路径
                if (firstImage == null)
                    firstImage = path;
                // 获取该图片的父路径名
                File parentFile = new File(path).getParentFile();
                // A path with no parent has no folder to group under and is skipped.
                if (parentFile == null)
                    continue;
                String dirPath = parentFile.getAbsolutePath();
                // mDirPaths ensures each folder is listed and counted once, however many of its
                // images appear in the cursor.
                if (!mDirPaths.contains(dirPath)) {
                    mDirPaths.add(dirPath);
                    // 初始化imageFloder
                    ImageModel imageFloder = new ImageModel();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);

                    // The count comes from listing the folder with the extension filter, not from
                    // the cursor rows, so it can include files the query did not return.
                    int picSize = parentFile.list(new ImageFileNameFilter()) == null ? 0 : parentFile
                            .list(new ImageFileNameFilter()).length;
                    totalCount += picSize;

                    imageFloder.setCount(picSize);
                    imageModels.add(imageFloder);

                    // The strict comparison keeps the first folder found when counts tie, and a
                    // folder with zero matching files can never become mImgDir.
                    if (picSize > mPicsSize) {

                        mPicsSize = picSize;
                        mImgDir = parentFile;

                    }
                }
            }

            // The helper set is then dropped, so the scan can run only once per activity instance.
            mCursor.close();

            // 扫描完成，辅助的HashSet也就可以释放内存了
            mDirPaths = null;
            // 通知Handler扫描图片完成
            mHandler.sendEmptyMessage(DATA_LOAD_SUCCESS);

        }
    }

    /**
     * popupwindow的背景管理器
     */
    private class ImageDirOnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //隐藏蒙板
            coverTextView.setVisibility(View.GONE);
            // Restores full opacity after the 0.5 alpha set when the popup opened.
            coverTextView.setAlpha(1);
        }
    }

    /**
     * 展示所有图片（包括文件夹）
     */
    class ShowAllImageOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The popup exists only after the scan finishes and initListDirPopupWindw has run.
            if (mImageDirPopupWindow != null) {
                mImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir); //动画效果
                // The popup drops below the bottom bar, and the half-transparent cover dims the
                // grid behind it.
                mImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                coverTextView.setVisibility(View.VISIBLE);
                coverTextView.setAlpha(0.5f);

            }
        }
    }

    /**
     * 图片扫描完成后的处理
     */
    class ImageCheckOverHandler extends Handler {


        /**
         * The activity is held only weakly; handleMessage works through the outer class's fields
         * directly.
         */
        WeakReference<Activity> mActivityReference;

        public ImageCheckOverHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        /**
         * Runs on the thread whose looper the handler was created on. It hides the loading view,
         * fills the first page, then builds the folder popup from imageModels, which is complete
         * at this point.
         */
        @Override
        public void handleMessage(Message msg) {
            //隐藏加载提示
            uploadImageHidden.setVisibility(View.GONE);
            //取得图片列表
            showData();
            //初始化图片文件夹弹窗
            initListDirPopupWindw();


        }
    }

    @Override
    public void selected(ImageModel floder) {
        // Switching folders replaces mImgDir; sortImage then lists this folder instead of the
        // largest one.
        mImgDir = new File(floder.getDir());

        // When the directory cannot be listed, an empty list is used so the new adapter still has
        // data.
        if (mImgDir.list(new ImageFileNameFilter()) != null) { //对图片排序

            sortImage();

        } else {
            mImgs = new ArrayList<>();
        }


        // Unlike showData, the whole sorted list of the chosen folder goes to the new adapter, not
        // a 30-item page.
        uploadImageAdapter = new UploadImageFileAdapter(getApplicationContext(), mImgs, mImgDir
                .getAbsolutePath(), singleSelectFlg);
        mGirdView.setAdapter(uploadImageAdapter);
        mChooseDir.setText(floder.getName());
        mImageDirPopupWindow.dismiss();
    }

    /**
     * Fills mImgs with the names, not full paths, of the image files in mImgDir, newest first; the
     * adapters receive the directory path separately.
     */
    private void sortImage() {

        File[] files = mImgDir.listFiles(file -> {
            String name = file.getName();
            name = name.toLowerCase();

            if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg"))
                return true;

            return false;
        });

        // AttachFileModel serves only as a holder pairing each name with its modification time,
        // which is stored in the size field.
        List<AttachFileModel> attachFileModels = new ArrayList<>();

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            AttachFileModel model = new AttachFileModel();
            model.setFileName(file.getName());
            model.setExactSize(file.lastModified()); //排序用
            attachFileModels.add(model);
        }

        // Sorts by modification time in descending order; for example, times 300, 100 and 200 come
        // out as 300, 200, 100, and equal times keep their relative order because the sort is
        // stable.
        Collections.sort(attachFileModels, (o1, o2) -> {
            if (o1.getExactSize() > o2.getExactSize()) {
                return -1;
            } else if (o1.getExactSize() < o2.getExactSize()) {
                return 1;
            }
            return 0;
        });

        mImgs = new ArrayList<>();
        for (int i = 0; i < attachFileModels.size(); i++) {
            mImgs.add(attachFileModels.get(i).getFileName());
        }
    }

    /**
     * 上拉监听器
     */
    class AutoLoadListener implements AbsListView.OnScrollListener {

        /**
         * Last visible position recorded when the grid first came to rest at the bottom.
         */
        private int getLastVisiblePosition = 0;
        /**
         * Screen Y of the last child at that moment; both values must match on a later idle state
         * to trigger loading.
         */
        private int lastVisiblePositionY = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The check runs only when scrolling stops, not on every scroll frame.
            if (scrollState == SCROLL_STATE_IDLE) {
                // 判断滚动到底部

                //滑到最底部了
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // The last child's on-screen Y position distinguishes a fresh arrival at the
                    // bottom from pulling again while already there.
                    View v = view.getChildAt(view.getChildCount() - 1);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int y = location[1];

                    // The first stop at the bottom only records the position and shows a hint when
                    // more names remain. A second stop at the same position and Y loads the next
                    // page. When nothing remains, the end-of-list hint shows and nothing is
                    // recorded.
                    if (view.getLastVisiblePosition() != getLastVisiblePosition
                            && lastVisiblePositionY != y) {//第一次拖至底部
                        //显示“上拉刷新”
                        if (mImgs.size() > countCurr) {
                            ToastUtils.showShort(getResources().getString(R.string.commonImageUploadLoading));
                            getLastVisiblePosition = view.getLastVisiblePosition();
                            lastVisiblePositionY = y;
                            return;
                        }
                        ToastUtils.showShort(getResources().getString(R.string.commonImageUploadLoadingOver));
                        return;
                    } else if (view.getLastVisiblePosition() == getLastVisiblePosition
                            && lastVisiblePositionY == y) {
                        //执行刷新
                        refush();
                    }
                }

                // Reached after a page loads, or when the grid stops away from the bottom; the
                // two-step bottom gesture then starts over.
                getLastVisiblePosition = 0;
                lastVisiblePositionY = 0;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

    }


    /**
     * 获取到进行图片加载
     */
    private Handler mHandler = new ImageCheckOverHandler(UploadImageActivity.this); // 获取到图片线程信息
    /**
     * When set by the caller's intent extra, it is passed to every adapter this activity creates.
     */
    private boolean singleSelectFlg;

}
