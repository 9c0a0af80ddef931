/*
 * Shows chat images in a swipeable pager, with one ChatImageDisplayFragment per ImageBean, a
 * "current/total" counter and a menu item that saves the current image to the album. initParam
 * picks the input mode from the intent: an attachment list with a start position, or a single
 * image plus its chat message. initData then fills mImageBeans from one of three sources and calls
 * initPageImg to build the pager. The sources are the attachment list, a downloaded original for
 * merge-forwarded messages, or nearby image messages read from the contact or group repository.
 * mOldPosition is the index of the page on screen, shared by the counter, the pager start page and
 * the save action.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;
import com.oa8000.chat.chatPage.fragment.ChatImageDisplayFragment;
import com.oa8000.chat.databinding.ActivityChatImagePreviewBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatImagePreviewActivity extends BaseActivityMVVM<ActivityChatImagePreviewBinding, BaseViewModelMVVM> {
    public static final String EXTRA_ATTACHMENT_IMAGES = "mixed_attachment_images";
    public static final String EXTRA_ATTACHMENT_POSITION = "mixed_attachment_position";
    public static final int FLAG_SHOW_ITEM = 8192;
    public static final int FLAG_SHOW_LIST = 8193;
    BottomDialog dialog;
    List<ImageBean> mImageBeans = new ArrayList<>();
    int mOldPosition = 0;
    List<Fragment> mFragments;
    BaseFragmentPagerAdapter pagerAdapter;
    private ImBaseMessage imBaseMessage;
    /**
     * 是否是合并转发
     */
    private boolean isFromMerge;
    private boolean attachmentPreview;
    private int flag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_image_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // Attachment mode depends only on whether the extra key is present, so an intent carrying
        // that key with a null list still takes this branch and ends with an empty list.
        attachmentPreview = hasAttachmentPreviewIntent();
        if (attachmentPreview) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageBean> images = (ArrayList<ImageBean>) getIntent().getSerializableExtra(EXTRA_ATTACHMENT_IMAGES);
            mImageBeans.clear();
            if (images != null) {
                mImageBeans.addAll(images);
            }
            int requestedPosition = getIntent().getIntExtra(EXTRA_ATTACHMENT_POSITION, 0);
            // Clamps the requested index into the list, e.g. 3 images and position 5 gives min(5,
            // 2) = 2. An empty list gives min(x, -1) = -1 and then max(0, -1) = 0, and initData
            // finishes the activity for that case.
            mOldPosition = Math.max(0, Math.min(requestedPosition, mImageBeans.size() - 1));
            // Returning here leaves imBaseMessage null; the attachment branch of initData never
            // reads it.
            return;
        }
        // Without an IMAGE_ITEM the list stays empty, and the last branch of initData then builds
        // a placeholder bean from the message's file key.
        ImageBean imageBean = (ImageBean) getIntent().getSerializableExtra("IMAGE_ITEM");
        if (imageBean != null) {
            mImageBeans.add(imageBean);
        } else {
            mImageBeans.clear();
        }
        // Both non-attachment branches of initData dereference imBaseMessage, so these intents
        // must carry the ImMessage extra.
        imBaseMessage = (ImBaseMessage) getIntent().getSerializableExtra("ImMessage");
        isFromMerge = getIntent().getBooleanExtra("isFromMerge", false);
    }

    @Override
    public void initData() {
        binding.navBar.setTitle(getString(R.string.image_picker_preview));
        binding.navBar.setBackIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The save flow is a bottom-dialog item, then an album-write permission request, then a
        // worker thread that writes the file.
        binding.navBar.showRightIcon(R.mipmap.add_more, view -> {
            dialog = new BottomDialog.Builder(mContext).addMenu(getString(R.string.download_save_picture), item -> XXPermissionsUtil.getInstance().with(mContext).albumWritePermission().showWindowTips(
                    getString(R.string.permission_description_storage),
                    getString(R.string.permission_description_storage_desc)).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (allGranted) {
                        // The worker reads mOldPosition when it runs, so it saves whichever page
                        // is selected at that moment.
                        new Thread(() -> {
                            // The bounds check covers an empty list, e.g. a merge download that
                            // has not finished yet.
                            if (mOldPosition >= mImageBeans.size()) {
                                return;
                            }
                            // A non-blank path that FileUtils accepts is saved directly. Otherwise
                            // the original is downloaded by file key and the returned path is
                            // saved; a null path gives no toast at all.
                            if (!StringUtils.isTrimEmpty(mImageBeans.get(mOldPosition).getPath()) && FileUtils.isFileNotNull(mImageBeans.get(mOldPosition).getPath())) {
                                if (FileUtils.saveImgFileToAlbum(mContext, mImageBeans.get(mOldPosition).getPath())) {
                                    // This worker thread uses showShortSafe, while the permission
                                    // callbacks use showShort.
                                    ToastUtils.showShortSafe(getString(R.string.save_album));
                                } else {
                                    ToastUtils.showShortSafe(getString(R.string.save_album_fail));
                                }
                            } else {
                                new ImSessionUtil(mContext).downloadOriginImage(mImageBeans.get(mOldPosition).getFileKey(), path -> {
                                    if (path != null) {
                                        if (FileUtils.saveImgFileToAlbum(mContext, path)) {
                                            ToastUtils.showShortSafe(getString(R.string.save_album));
                                        } else {
                                            ToastUtils.showShortSafe(getString(R.string.save_album_fail));
                                        }
                                    }
                                });
                            }
                        }).start();
                        // The dialog closes as soon as the thread starts; the save result arrives
                        // later as a toast.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean allDenied) {
                    ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                }
            })).setCanCancel(true).create();
            dialog.show();
        });
        if (attachmentPreview) {
            if (mImageBeans.isEmpty()) {
                finish();
            } else {
                initPageImg();
            }
        } else if(isFromMerge){
            // The downloaded original replaces the list with a single bean. initPageImg is posted
            // to the UI thread because it touches views. On failure only a toast shows and no
            // pager is built.
            new ImSessionUtil(mContext).downloadOriginImageForMerge(imBaseMessage.getFileKey(), path -> {
                KLog.d("zzc", "下载原图 " + (path != null ? "成功":"失败") +"  path="+path);
                if(path != null){
                    mImageBeans.clear();
                    ImageBean imageBean = new ImageBean();
                    imageBean.setFileKey(imBaseMessage.getFileKey());
                    imageBean.setPath(path);
                    mImageBeans.add(imageBean);
                    runOnUiThread(this::initPageImg);
                }else {
                    ToastUtils.showShort(getString(R.string.download_fail));
                }
            });
        }else {
            // The placeholder has an empty path, so the save action falls through to downloading
            // by file key.
            if (mImageBeans.size() == 0) {
                ImageBean imageBean = new ImageBean();
                imageBean.setPath("");
                imageBean.setFileKey(imBaseMessage.getFileKey());
                mImageBeans.add(imageBean);
                initPageImg();
            } else {
                // Contact and group messages live in separate repositories, but both branches map
                // rows to beans the same way.
                if (ImMessageContactType.Contact.equals(imBaseMessage.getContactType())) {
                    ImMessageRepository repository = new ImMessageRepository(mContext);
                    List<ImMessage> list = repository.searchBeforeAndAfterMsgByType(imBaseMessage.getUuid(), imBaseMessage.getMsgId(), 2, 100);
                    if (list != null && list.size() > 0) {
                        mImageBeans.clear();
                        for (int i = 0; i < list.size(); i++) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setFileKey(list.get(i).getFileKey());
                            imageBean.setPath(list.get(i).getFilePath());
                            KLog.e("zzc","本地地址="+list.get(i).getFilePath());
                            // The page whose msgId matches the opened message becomes the start
                            // page. E.g. 5 rows with the match at index 3 give the counter "4/5".
                            // With no match, mOldPosition keeps its initial 0.
                            if(imBaseMessage.getMsgId().equals(list.get(i).getMsgId())){
                                mOldPosition = i;
                            }
                            mImageBeans.add(imageBean);
                        }
                        initPageImg();
                    }
                } else {
                    ImGroupMessageRepository repository = new ImGroupMessageRepository(mContext);
                    List<ImGroupMessage> list = repository.searchBeforeAndAfterMsgByType(imBaseMessage.getUuid(), imBaseMessage.getMsgId(), 2, 100);
                    if (list != null && list.size() > 0) {
                        mImageBeans.clear();
                        for (int i = 0; i < list.size(); i++) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setFileKey(list.get(i).getFileKey());
                            imageBean.setPath(list.get(i).getFilePath());
                            if(imBaseMessage.getMsgId().equals(list.get(i).getMsgId())){
                                mOldPosition = i;
                            }
                            mImageBeans.add(imageBean);
                        }
                        initPageImg();
                    }

                }
            }
        }
    }

    /**
     * The counter must be set before setCurrentItem, because selecting page 0 on a fresh adapter
     * does not change the page and fires no onPageSelected. Each call adds another page listener
     * on the same pager.
     */
    public void initPageImg() {
        binding.photoPosition.setVisibility(View.VISIBLE);
        binding.photoPosition.setText((mOldPosition + 1) + "/" + mImageBeans.size());
        mFragments = getImageFragment(mImageBeans);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, null);
        binding.imagePager.setAdapter(pagerAdapter);
        binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping mOldPosition in sync is what makes the save action target the visible
                // image.
                mOldPosition = position;
                binding.photoPosition.setText((mOldPosition + 1) + "/" + mImageBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached first so the start index exists; e.g. mOldPosition 3 with 5
        // beans opens the fourth image.
        binding.imagePager.setCurrentItem(mOldPosition);
        KLog.d("zzc", "下载原图 initPageImg() ");
    }

    @Override
    protected void onDestroy() {
        // Clearing the adapter and fragment list drops this activity's references to the fragments
        // before the base class tears down.
        pagerAdapter = null;
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back on key-down closes the activity directly instead of passing the event to the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    /**
     * Fragments are created in list order, so pager index i always shows mImageBeans.get(i).
     */
    private List<Fragment> getImageFragment(List<ImageBean> images) {
        List<Fragment> fragments = new ArrayList<>(images.size());
        for (ImageBean imageBean : images) {
            fragments.add(new ChatImageDisplayFragment(imageBean));
        }
        return fragments;
    }

    /**
     * Only the key is checked, not whether its value is a non-null list.
     */
    private boolean hasAttachmentPreviewIntent() {
        return getIntent().hasExtra(EXTRA_ATTACHMENT_IMAGES);
    }

    public class Presenter {

    }
}
