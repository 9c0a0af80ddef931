/*
 * Shows a conversation's chat pictures full screen and lets the user save the one on screen. It
 * hides the system bars, reads the file path and conversation ids from the launching intent, and
 * asks ChatMessageManager for that conversation's image paths. Only paths that are non-empty and
 * exist on disk are kept, and a ViewPager opens on the tapped image. When launched from the HR
 * module, only the passed path is shown and the save button is hidden. A nested handler shows or
 * hides the translucent navigation bar, and a configuration change rebuilds both the views and the
 * list.
 */
package com.oa8000.main.chat.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.adapter.ViewPageAdapter;
import com.oa8000.main.chat.util.ChatMessageManager;
import com.oa8000.main.chat.util.ChatUtil;
import com.oa8000.main.chat.view.ChatViewPager;
import com.oa8000.main.chat.view.photoview.PhotoView;
import com.oa8000.main.chat.vm.ChatTalkVM;
import com.oa8000.main.databinding.FragmentChatImageViewBinding;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatImageActivity extends BaseActivityMVVM<FragmentChatImageViewBinding, ChatTalkVM> implements View.OnClickListener {

    private RelativeLayout relativeLayout;
    private boolean isShow = false;
    private ChatMessageManager mDB;
    private String filePath;
    private String chatPersonId = "";//个人聊天时候的聊天人员id
    private String groupId = "";//获取群组时的id
    private List<String> imagePathList;//加载图片列表
    /**
     * Positions in this list are what the pager pages and currentPosition refer to, not positions
     * in imagePathList.
     */
    private List<String> listPath;//实际展示的图片列表
    private TextView previewText;
    /**
     * Index into listPath of the page on screen; it is set when the list is built and on each page
     * selection, and the save button reads it.
     */
    private int currentPosition;
    private boolean fromHrFlg;//是否从hr模块查看图片

    /**
     * ViewPage要显示的图片
     */
    private ViewPager mViewPager;
    private ViewPageAdapter viewPageAdapter;
    public HHanler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the restored state carries a "quit" string, the method returns before anything is
        // set up.
        if (savedInstanceState != null && savedInstanceState.getString("quit") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.fragment_chat_image_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Hides both the status bar and the navigation bar before the views are wired.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // 初始化
        init();
        initData1();
    }

    private void init() {
        relativeLayout = (RelativeLayout) findViewById(R.id.navigation);
        // The bar sits above the pager at 60% opacity and starts invisible; the handler's messages
        // make it visible.
        relativeLayout.setAlpha(0.6f);
        relativeLayout.bringToFront();
        relativeLayout.setVisibility(View.INVISIBLE);
        previewText = findViewById(R.id.tv_navigation_second);
        TextView popBackBtn = findViewById(R.id.btn_nv_left);
        ImageView img_return = findViewById(R.id.img_return);
        img_return.setOnClickListener(this);
        previewText.setText(getResources().getString(R.string.commonPreview));
        TextView homeBtn = findViewById(R.id.btn_nv_home);
        // This flag must be read here because initData1 branches on it, and init always runs
        // before initData1.
        fromHrFlg = getIntent().getBooleanExtra("fromHrFlg", false);
        if (fromHrFlg) {
            //hr记录查看时不会有保存图标。
            homeBtn.setVisibility(View.GONE);
        } else {
            homeBtn.setText(getResources().getString(R.string.commonSave));
            homeBtn.setVisibility(View.VISIBLE);
        }
        // A new handler replaces the old one each time init runs, including after a rotation.
        handler = new HHanler(this);
        popBackBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //屏幕方向跟随传感器旋转
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The list is rebuilt from the intent, so after a rotation the pager returns to the
        // originally tapped image rather than the page being viewed.
        init();
        initData1();
    }

    /**
     * 构建图片展示区域
     */
    private void initData1() {
        int index = 0;
        filePath = getIntent().getStringExtra("filePath");
        if (getIntent().getStringExtra("chatPersonId") != null) {
            chatPersonId = getIntent().getStringExtra("chatPersonId");
        }
        if (getIntent().getStringExtra("groupId") != null) {
            groupId = getIntent().getStringExtra("groupId");
        }
        mDB = new ChatMessageManager(mContext);
        imagePathList = mDB.getMessageImageList(App.UserId(), chatPersonId, groupId);
        listPath = new ArrayList<>();
        if (fromHrFlg) {
            listPath.add(filePath);
        } else {
            // px counts only the images that are kept, so index matches a listPath position; for
            // example, with paths [a, "", b (missing), c] and filePath c, listPath becomes [a, c]
            // and index is 1.
            int px = 0;
            for (int i = 0; i < imagePathList.size(); i++) {
                String url = imagePathList.get(i);
                //url为空或文件不存在的图片不加载。
                if (!TextUtils.isEmpty(url)) {
                    //文件存在才加载
                    File file = new File(url);
                    if (file.exists()) {
                        listPath.add(url);
                        // If filePath appears more than once, the last match wins; if it never
                        // matches, index stays 0.
                        if (url.equals(filePath)) {
                            index = px;
                        }
                        px++;
                    }
                }
            }
        }
        mViewPager = (ChatViewPager) findViewById(R.id.div_main);
        //创建适配器
        viewPageAdapter = new ViewPageAdapter(this, this);
        viewPageAdapter.setRelativeLayout(relativeLayout);
        //填充数据
        viewPageAdapter.change(listPath);
        //给viewpage设置适配器
        mViewPager.setAdapter(viewPageAdapter);
        //监听页面切换事件
        mViewPager.setOnPageChangeListener(new ViewPageChangeListener());
        // Set directly because selecting the already current item 0 does not fire onPageSelected,
        // and saving needs a valid position.
        currentPosition = index;
        mViewPager.setCurrentItem(index);

    }

    /**
     * 返回
     */
    protected void doBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    @Override
    public void onClick(View v) {
        // A true result means the click came too soon after the previous one, so it is ignored.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_return || id == R.id.btn_nv_left) {
            doBack();
        } else if (id == R.id.btn_nv_home) {
            String fileName = ChatUtil.returnSaveImagePath() + "/" + ChatUtil.gainedNo() + ".jpg";
            // With an empty list, nothing is copied and no toast is shown.
            if (listPath != null && listPath.size() > 0) {
                FileUtil.copyFile(listPath.get(currentPosition), fileName);
                ToastUtils.showShort(getResources().getString(R.string.chatSavePicturePath) + fileName);
            }
        }
    }

    /**
     * 实现ViewPager的滑动状态改变时的监听器
     */
    class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(final int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // 设置当前位置
            currentPosition = arg0;
            // Resets a neighbouring page's zoom so that it reappears unzoomed; the left neighbour
            // is checked first, and the right one only when the adapter holds no left view. For
            // example, swiping from page 2 to page 3 resets page 2.
            if (viewPageAdapter.getViewMap().get(currentPosition - 1) != null) {
                PhotoView photoView = (PhotoView) viewPageAdapter.getViewMap().get(currentPosition - 1);
                if (photoView.getScale() != 1.0f) {
                    //恢复相邻图片的缩放
                    photoView.zoomTo(1.0f, 0.0f, 0.0f);
                }
            } else if (viewPageAdapter.getViewMap().get(currentPosition + 1) != null) {
                PhotoView photoView = (PhotoView) viewPageAdapter.getViewMap().get(currentPosition + 1);
                if (photoView.getScale() != 1.0f) {
                    //恢复相邻图片的缩放
                    photoView.zoomTo(1.0f, 0.0f, 0.0f);
                }
            }
        }
    }

    /**
     * 消息handler，负责页面的展示，隐藏刷新
     */
    public class HHanler extends Handler {
        WeakReference<Activity> mActivityReference;

        public HHanler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 shows the navigation bar, 1 hides it, and any other code is ignored.
            if (msg.what == 0) {
                //显示
                relativeLayout.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                //进行隐藏
                relativeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

}
