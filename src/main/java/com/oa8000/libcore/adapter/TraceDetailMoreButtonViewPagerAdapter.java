/*
 * Serves a fixed list of ready-built views as ViewPager pages. Each page is the list's view at
 * that position, added to the container when shown and removed when destroyed. Because the view
 * itself is the page key, isViewFromObject is a plain identity check. A null list yields zero
 * pages.
 */
package com.oa8000.libcore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TraceDetailMoreButtonViewPagerAdapter extends PagerAdapter {

    //创建viewlist集合用来保存viewpage的item布局
    private List<View> viewList;

    public TraceDetailMoreButtonViewPagerAdapter(List<View> viewlist) {
        this.viewList = viewlist;
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
