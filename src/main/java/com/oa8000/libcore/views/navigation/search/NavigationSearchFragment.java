/*
 * A fragment that shows a search bar with a title and an arrow image. Each tap on the bar first
 * calls the registered SearchInterface and then turns the image half a turn one way or the other.
 * setSearchTitle writes to a view found in onCreateView, so it works only after the view has been
 * created.
 */
package com.oa8000.libcore.views.navigation.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oa8000.libcore.R;

public class NavigationSearchFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout navigationSearchLayout;
    private TextView navigationSearchText;
    private ImageView navigationSearchImg;
    /**搜索*/
    private SearchInterface searchInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the fragment framework adds it to the
        // container.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.component_navigation_search_fragment,container,false);

        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        navigationSearchLayout = (RelativeLayout)view.findViewById(R.id.navigation_search_layout);
        navigationSearchText = (TextView)view.findViewById(R.id.navigation_search_text);
        navigationSearchImg = (ImageView)view.findViewById(R.id.navigation_search_img);
    }

    private void initData(){
        navigationSearchLayout.setOnClickListener(this);
    }

    public void setSearchInterface(SearchInterface searchInterface) {
        this.searchInterface = searchInterface;
    }

    public void setSearchTitle(String title){
        navigationSearchText.setText(title);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.navigation_search_layout){
            searchLayoutClick();
        }
    }

    /** 是否被点击*/
    private boolean searchFlg;
    /**
     * The listener is called whether or not the arrow then turns. searchFlg tracks only how many
     * taps there have been: odd taps rotate to 180 degrees and even taps rotate back to 0. The
     * arrow therefore shows tap parity, not any state the listener keeps.
     */
    private void searchLayoutClick() {
        if (searchInterface != null) {
            searchInterface.searchClick();
        }
        if(searchFlg){
            navigationSearchImg.animate().rotation(0f);
            searchFlg = false;
        }else{
            navigationSearchImg.animate().rotation(180f);
            searchFlg = true;
        }
    }

    public interface SearchInterface{

        /**
         * 检索按钮回调
         */
        void searchClick();
    }
}
