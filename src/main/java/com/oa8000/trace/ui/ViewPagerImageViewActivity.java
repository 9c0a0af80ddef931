/*
 * Shows a set of server images in a swipeable pager, one zoomable view per file in the picList
 * extra. initData creates all image views up front, in list order, and starts one Glide load per
 * file, using the server base URL plus the file's full path. Every load, whether it succeeds or
 * fails, bumps a shared counter. Only when the counter reaches the list size is the pager built,
 * so the page appears after all loads have settled. Tapping any image closes the page.
 */
package com.oa8000.trace.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.viewpicture.TounChImageView;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  图片展示页面
 */
public class ViewPagerImageViewActivity extends BaseActivityMVVM {
    private NavigationDetail navigation;

    ViewPager viewPager;

    /**
     * Image views in the same order as fileList; the pager serves them by position and reuses
     * them.
     */
    List<TounChImageView> mImageViews;
    private List<FileEntity> fileList = new ArrayList<>();
    private int[] mImgs = new int[]{};
    /**
     * Count of settled loads, successful or failed, which onImageDone compares against
     * fileList.size().
     */
    private int mLoadedCount = 0;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_viewpager_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The list is read without a null check, so the caller must pass picList.
        fileList=getIntent().getParcelableArrayListExtra("picList");

        mImageViews = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {

            final TounChImageView tounChImageView = new TounChImageView(this);
            String url = fileList.get(i).getFullPath();
            // The server base URL is prefixed to each file's full path.
            String path = App.ServerUrl() + url;
            tounChImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any image closes the whole page.
                    finish();
                }
            });
            // Decoded images are capped at 1024x1024. Views are added in fileList order; callbacks
            // arrive in completion order and only fill in the drawable.
            mImageViews.add(tounChImageView);
            Glide.with(this).load(path).override(1024,1024).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                   tounChImageView.setImageDrawable(resource);
                    onImageDone();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load still counts, so one bad image leaves its view blank but does
                    // not stop the pager from being built.
                    onImageDone();
                }
            });
        }

    }

    private void onImageDone() {
        mLoadedCount++;
        //全部图片加载完成后再初始化页面
        if(mLoadedCount==fileList.size()){
            // initView runs once, on the callback that brings the count equal to the list size;
            // with an empty list no callback arrives and initView is not called.
            initView();
        }
    }

    protected void initView() {
        navigation = (NavigationDetail) findViewById(R.id.view_pictures_top);
        navigation.setNavigationTitle(getString(R.string.commonViewManyPic));
        navigation.showNavigationLeftPart();

        viewPager = (ViewPager) findViewById(R.id.img_viewpager);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows fileList, which matches mImageViews one for one.
                return fileList.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                // A view can have only one parent, so a reused view is first detached from its old
                // parent; adding it while still attached would throw IllegalStateException.
                if(mImageViews.get(position).getParent()!=null){
                    ((ViewGroup)mImageViews.get(position).getParent()).removeView(mImageViews.get(position));
                }

                container.addView(mImageViews.get(position), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The view itself is the page key, which is why isViewFromObject compares by
                    // identity.
                    return mImageViews.get(position);

            }
        });
    }
}
