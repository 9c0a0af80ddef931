/*
 * Serves one zoomable PhotoView per picture file path given to change. The adapter records each
 * page it makes in viewMap by position and drops it from there when the page is destroyed. Tapping
 * any page switches the layout given to setRelativeLayout between visible and gone.
 */
package com.oa8000.main.chat.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.oa8000.main.chat.ui.ChatImageActivity;
import com.oa8000.main.chat.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of the chat picture viewer: one PhotoView per picture file. A tap on a picture shows or
 * hides the navigation bar.
 */
public class ViewPageAdapter extends PagerAdapter {

    private final Activity activity;
    private final ChatImageActivity chatImageActivity;
    private final List<String> paths = new ArrayList<>();
    private final Map<Integer, View> viewMap = new HashMap<>();
    private RelativeLayout relativeLayout;

    public ViewPageAdapter(Activity activity, ChatImageActivity chatImageActivity) {
        this.activity = activity;
        this.chatImageActivity = chatImageActivity;
    }

    public void setRelativeLayout(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the pager. A null
     * list empties it.
     */
    public void change(List<String> list) {
        paths.clear();
        if (list != null) {
            paths.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The pages made so far by position. */
    public Map<Integer, View> getViewMap() {
        return viewMap;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // The file is decoded in full each time the page is made. BitmapFactory.decodeFile returns
        // null for a file it cannot read, which leaves the page blank.
        photoView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        photoView.setOnClickListener(v -> {
            // Before setRelativeLayout is called, taps do nothing. A layout that is INVISIBLE
            // counts as not visible, so a tap makes it VISIBLE.
            if (relativeLayout != null) {
                relativeLayout.setVisibility(relativeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The entry under the same position is replaced if that page is made again.
        viewMap.put(position, photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        viewMap.remove(position);
    }
}
