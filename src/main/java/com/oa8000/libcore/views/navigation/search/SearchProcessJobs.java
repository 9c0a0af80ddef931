/*
 * Builds a search-filter row for choosing users through ProcessJobsActivity: a titled, clickable
 * text field that launches it with the current selection. Before launching, it registers a static
 * callback on SelectUserActivity whose result goes through personList, which stores the list and
 * lets showPerson rebuild the displayed names and the ";"-joined id string. getResult returns only
 * that id string.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.ProcessJobsActivity;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;

public class SearchProcessJobs implements SearchBaseCom, View.OnClickListener {

    private LinearLayout textLayout;

    private TextView textView;

    private TextView textDetail;

    private Context mContext;

    private ArrayList<SelectModel> accomplishList = new ArrayList<SelectModel>();

    private int unActivity = 1;

    /**
     * Sent to ProcessJobsActivity as "selectFlg"; never changed here.
     */
    private int selectFlg = 1;

    private String selectedUserId = "";

    public SearchProcessJobs(Context context, String title) {
        this.mContext = context;
        initView();

        initData(title);
        showPerson();
        getResult();
    }

    protected void initView() {
        LayoutInflater factory = LayoutInflater.from(mContext);

        textLayout = (LinearLayout) factory.inflate(R.layout.component_filter_person, null);

        textDetail = (TextView) textLayout.findViewById(R.id.textEdit);

        textDetail.setOnClickListener(this);

        textView = (TextView) textLayout.findViewById(R.id.textView_id);
    }

    private void initData(String title) {

        textView.setText(title);
    }

    public LinearLayout getSearchView() {
        return textLayout;
    }

    @Override
    public String getResult() {
        // Stays empty until a selection arrives through the callback.
        return selectedUserId;
    }

    @Override
    public void setInitValue() {

    }

    public void showPerson() {
        String name = "";

        String chooseId = "";

        // Names are concatenated with no separator; each id gets a trailing ";" that is trimmed
        // below, so ids a and b end as "a;b", while an empty or null list gives an empty string.
        if (accomplishList != null && !accomplishList.isEmpty()) {
            for (int i = 0; i < accomplishList.size(); i++) {
                name = name + accomplishList.get(i).getName();
                chooseId = chooseId + accomplishList.get(i).getUserId() + ";";
            }
        }

        if (textDetail != null) {
            textDetail.setText(name);
        }

        if (chooseId.startsWith(";")) {
            chooseId = chooseId.substring(1, chooseId.length());
        }

        if (chooseId.endsWith(";")) {
            chooseId = chooseId.substring(0, chooseId.length() - 1);
        }

        selectedUserId = chooseId;
    }

    public List<SelectModel> personList(List<SelectModel> accomplish) {
        // Throws ClassCastException unless the list is an ArrayList; a null list leaves the
        // display empty and is passed as null on the next launch.
        accomplishList = (ArrayList<SelectModel>) accomplish;
        showPerson();
        return accomplishList;
    }

    @Override
    public void onClick(View view) {
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        if (view.getId() == R.id.textEdit) {

            Bundle bundle = new Bundle();
            bundle.putInt("selectFlg", selectFlg);
            bundle.putSerializable("accomplishList", accomplishList);
            Intent intent = new Intent(mContext, ProcessJobsActivity.class);
            intent.putExtras(bundle);
            // The static callback on SelectUserActivity is replaced on every click, so only the
            // row clicked last receives the selection.
            initSelectUserCall();
            mContext.startActivity(intent);
        }
    }

    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {

            @Override
            public void selectUserCall(List<SelectModel> accomplishList) {
                personList(accomplishList);
            }
        };
    }
}
