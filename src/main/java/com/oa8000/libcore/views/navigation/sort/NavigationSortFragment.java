/*
 * Shows the sort header bar, with a title and an arrow that flips on each tap. A tap is first
 * passed to the SortInterface registered by the parent; then the arrow rotates to 180 or back to
 * 0, and sortFlg remembers which. setSortTitle writes to a view found in onCreateView, so it works
 * only once the view exists.
 */
package com.oa8000.libcore.views.navigation.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oa8000.libcore.R;

/**
 * 排序筛选fragment
 */
public class NavigationSortFragment extends Fragment implements View.OnClickListener {
    /**
     * 排序筛选布局
     */
    private RelativeLayout navigationSortLayout;

    /**
     * 排序筛选文字
     */
    private TextView navigationSortText;

    /**
     * 排序筛选箭头
     */
    private ImageView navigationSortImg;

    /**
     * 排序切换接口
     */
    private SortInterface sortInterface;

    /**
     * 排序筛选点击状态，true为点开，false为关闭
     */
    private boolean sortFlg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated against container without attaching, as a Fragment must. initView
        // has to run before initData because initData sets the listener on the layout that
        // initView finds.
        View view = inflater.inflate(R.layout.component_navigation_sort_fragment, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        navigationSortLayout = view.findViewById(R.id.navigation_sort_layout);
        navigationSortText = view.findViewById(R.id.navigation_sort_text);
        navigationSortImg = view.findViewById(R.id.navigation_sort_img);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        navigationSortLayout.setOnClickListener(this);
    }

    /**
     * 设置排序切换接口
     *
     * @param sortInterface
     */
    public void setSortInterface(SortInterface sortInterface) {
        this.sortInterface = sortInterface;
    }

    /**
     * 设置排序标题
     *
     * @param sortTitle
     */
    public void setSortTitle(String sortTitle) {
        navigationSortText.setText(sortTitle);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navigation_sort_layout) {
            sortLayoutClick();
        }
    }

    /**
     * 点击事件处理
     */
    private void sortLayoutClick() {
        // The listener is optional; without one the arrow still toggles. For example, the first
        // tap rotates the arrow to 180 and sets sortFlg true, and the second tap returns it to 0.
        if (sortInterface != null) {
            sortInterface.sortClick();
        }
        if (sortFlg) {
            navigationSortImg.animate().rotation(0);
            sortFlg = false;
        } else {
            navigationSortImg.animate().rotation(180);
            sortFlg = true;
        }
    }

    /**
     * 排序切换接口
     */
    public interface SortInterface {
        /**
         * Called on every tap of the header, before the arrow turns.
         */
        void sortClick();
    }
}
