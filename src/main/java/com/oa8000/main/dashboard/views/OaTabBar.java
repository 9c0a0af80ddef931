package com.oa8000.main.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.BadgeView;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.entity.OaTabBarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom tab bar that inflates one equal-width item per OaTabBarBean and keeps one of them
 * selected. The selected item shows its select icon and every other item shows its unselect icon.
 */
public class OaTabBar extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View containerView;

    /**
     * -1 means no tab is selected yet. reloadInitData resets it to -1 so the next setCurrentId
     * call is not skipped as a repeat.
     */
    private int currentId = -1;

    private List<OaTabBarBean> oaTabBarBeanList;
    private OaTabBarBean currentTabBarBean;
    private OaTabBarListener tabBarListener;

    /**
     * 区分每个TAB的控件集合
     */
    private Map<Integer, TabBarViewHolder> tabBarViewHolderMap = new HashMap<>();

    /**
     * Holds the three views of one inflated tab item. The ids are looked up inside that item, so
     * each holder refers only to its own tab.
     */
    private class TabBarViewHolder {
        public TextView textView;
        public BadgeView iconView;
        public RelativeLayout tabLayoutView;

        public TabBarViewHolder(View layoutView) {
            this.textView = layoutView.findViewById(R.id.messageText);
            this.iconView = layoutView.findViewById(R.id.messageTab);
            this.tabLayoutView = layoutView.findViewById(R.id.tab_message);
        }
    }

    public OaTabBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public OaTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public OaTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public OaTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Clears the selection so the next setCurrentId or setCurrentBean call applies the icons and
     * fires the listener again, even for the same tab.
     */
    public void reloadInitData() {
        this.currentId = -1;
        this.currentTabBarBean = null;
    }

    /**
     * 修改当前索引，这个索引是需要外部来赋值
     *
     * @param currentId
     */
    public void setCurrentId(int currentId) {
        // A repeated id is ignored, so the listener fires only when the selection changes.
        if (currentId == this.currentId) {
            return;
        }
        // Does nothing while the list is null or empty, for example before setTabTitle has run.
        if (oaTabBarBeanList != null && oaTabBarBeanList.size() > 0) {
            OaTabBarBean oaTabBarBean1;
            for (int i = 0; i < oaTabBarBeanList.size(); i++) {
                OaTabBarBean oaTabBarBean = oaTabBarBeanList.get(i);
                if (oaTabBarBean.getId() == currentId) {
                    this.currentId = currentId;
                    setCurrentBean(oaTabBarBean);
                    return;
                }
            }
            // No bean has the requested id, so the last tab in the list is selected instead.
            this.currentId = oaTabBarBeanList.size() - 1;
            oaTabBarBean1 = oaTabBarBeanList.get(this.currentId);
            setCurrentBean(oaTabBarBean1);
        }
    }

    /**
     * Receives the selected bean's position in the list, not its id.
     */
    public interface OaTabBarListener {
        void onChangeCurrentIndex(Integer currentIntegerIndex);
    }

    public void setTabBarListener(OaTabBarListener tabBarListener) {
        this.tabBarListener = tabBarListener;
    }

    /**
     * 消息未读数量
     *
     * @param id
     * @param num
     */
    public void setBadge(int id, int num) {
        // Only tabs built by setTabTitle can show a badge, and unknown ids are ignored. An
        // unchanged count skips the redraw.
        if (tabBarViewHolderMap != null && tabBarViewHolderMap.size() > 0) {
            TabBarViewHolder tabBarViewHolder = tabBarViewHolderMap.get(id);
            if (tabBarViewHolder != null && tabBarViewHolder.iconView.getBadgeNum() != num) {
                tabBarViewHolder.iconView.setBadgeNum(num);
                tabBarViewHolder.iconView.redraw();
                tabBarViewHolder.iconView.redrawInvalidate();
            }
        }
    }

    /**
     * 功能简述：对底部导航各菜单项进行赋值
     *
     * @param oaTabBarBeanList 底部导航对象集合
     */
    public void setTabTitle(List<OaTabBarBean> oaTabBarBeanList) {
        // The beans are copied into a list this view owns, so later changes to the caller's list
        // do not change the tabs.
        if (this.oaTabBarBeanList == null) {
            this.oaTabBarBeanList = new ArrayList<>();
        } else {
            this.oaTabBarBeanList.clear();
        }
        this.oaTabBarBeanList.addAll(oaTabBarBeanList);

        // Holders from earlier tabs are dropped here, so old ids no longer accept badges or
        // selection.
        if (tabBarViewHolderMap == null) {
            tabBarViewHolderMap = new HashMap<>();
        } else {
            tabBarViewHolderMap.clear();
        }

        if (this.oaTabBarBeanList == null || this.oaTabBarBeanList.size() == 0) {
            return;
        }

        if (containerView == null) {
            return;
        }

        LinearLayout linearLayout = containerView.findViewById(R.id.tab_bar_layout);

        // The items are rebuilt from scratch on every call. Width 0 with weight 1 splits the bar
        // evenly: four tabs each get a quarter.
        linearLayout.removeAllViews();
        for (OaTabBarBean bean : this.oaTabBarBeanList) {
            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_bar_bottom_list, null);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lParams.weight = 1;
            layoutView.setLayoutParams(lParams);
            linearLayout.addView(layoutView);

            TabBarViewHolder tabBarViewHolder = new TabBarViewHolder(layoutView);
            tabBarViewHolderMap.put(bean.getId(), tabBarViewHolder);
            // A tap on an already selected bean does nothing, because setCurrentBean ignores an
            // equal bean.
            tabBarViewHolder.tabLayoutView.setOnClickListener(v -> setCurrentBean(bean));
            tabBarViewHolder.textView.setText(mContext.getString(bean.getTitleRes()));
            tabBarViewHolder.iconView.setIconSrc(bean.getIconUnSelectRes());
        }
    }

    public void setCurrentBean(OaTabBarBean oaTabBarBean) {
        // Depends on OaTabBarBean.equals. An equal bean causes no redraw and no listener call.
        if (oaTabBarBean.equals(this.currentTabBarBean)) {
            return;
        }
        this.currentTabBarBean = oaTabBarBean;

        TabBarViewHolder currentTabBarViewHolder = tabBarViewHolderMap.get(oaTabBarBean.getId());

        // A bean that has no built item is still stored as current, but it changes no icons and
        // fires no listener.
        if (currentTabBarViewHolder != null) {
            for (OaTabBarBean tabBarBean : this.oaTabBarBeanList) {
                if (tabBarBean.getId() == oaTabBarBean.getId()) {
                    continue;
                }
                TabBarViewHolder tabBarViewHolder = tabBarViewHolderMap.get(tabBarBean.getId());
                if (tabBarViewHolder == null) {
                    continue;
                }
                tabBarViewHolder.iconView.setIconSrc(tabBarBean.getIconUnSelectRes());
                tabBarViewHolder.iconView.redraw();
            }

            currentTabBarViewHolder.iconView.setIconSrc(oaTabBarBean.getIconSelectRes());
            currentTabBarViewHolder.iconView.redraw();

            if (this.tabBarListener != null) {
                // Reports the position from indexOf. This is -1 if the bean is not in the list.
                this.tabBarListener.onChangeCurrentIndex(this.oaTabBarBeanList.indexOf(oaTabBarBean));
            }

        }
    }

    private void initView() {
        containerView = LayoutInflater.from(mContext).inflate(R.layout.tab_bar_bottom_new, null);
        // Fixed height of 59dp, converted to pixels for the screen density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dip2px(mContext, 59.0F));
        containerView.setLayoutParams(lp);
        addView(containerView);
    }

    @Override
    public void onClick(View v) {
    }
}
