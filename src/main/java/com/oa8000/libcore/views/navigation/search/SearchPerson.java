/*
 * Builds a search-filter row for picking users: an inflated layout with a title and a clickable
 * text field. A click on the field opens SingleSelectUserActivity with the current selection,
 * after registering a static callback on that activity. The callback hands the chosen users to
 * personList, which stores them and lets showPerson refresh the shown names and the joined id
 * string. getResult then returns that id string, followed by the shown text when chooseType is 1.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SingleSelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SingleSelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;

public class SearchPerson implements SearchBaseCom, View.OnClickListener {

    private LinearLayout textLayout;

    private TextView textView;

    private TextView textDetail;

    private Context mContext;

    private ArrayList<SingleSelectModel> accomplishList = new ArrayList<SingleSelectModel>();

    private int unActivity = 1;

    /**
     * Sent to the selection screen as "companyFlg"; stays 0 unless the three-argument constructor
     * sets it.
     */
    private int companyFlg = 0;

    private int selectFlg = 1;

    /**
     * Picks the getResult format: 1 appends the displayed names, any other value returns only the
     * ids; only the first constructor sets it.
     */
    private int type = 0;

    private String selectedUserId = "";

    public SearchPerson(Context context, int chooseType, String title) {
        this.mContext = context;
        this.type = chooseType;
        initView();
        initData(title);
        showPerson();
        getResult();
    }

    public SearchPerson(Context context, String title) {
        this.mContext = context;
        initView();
        initData(title);
        showPerson();
        getResult();
    }

    public SearchPerson(Context context, String title, int companyFlg) {
        this.mContext = context;
        this.companyFlg = companyFlg;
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
        String value = "";

        // Example: users with ids a and b and names Ann and Bo give "a;b;AnnBo" when type is 1,
        // and "a;b" otherwise.
        if (type == 1) {
            value = selectedUserId + ";" + textDetail.getText();
        } else if (type == 0) {
            value = selectedUserId;
        } else {
            value = selectedUserId;
        }

        return value;
    }

    @Override
    public void setInitValue() {

    }

    public void showPerson() {
        String name = "";

        String chooseId = "";

        // Names are joined with no separator while every id is followed by ";", so two users build
        // the id string "a;b;".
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

        // A non-empty list always leaves one trailing separator, dropped here so "a;b;" becomes
        // "a;b"; an empty or null list yields an empty id string.
        if (chooseId.endsWith(";")) {
            chooseId = chooseId.substring(0, chooseId.length() - 1);
        }

        selectedUserId = chooseId;
    }

    public List<SingleSelectModel> personList(List<SingleSelectModel> accomplish) {
        // The cast needs an ArrayList and throws ClassCastException for any other List; a null
        // list is kept and shown as no selection.
        accomplishList = (ArrayList<SingleSelectModel>) accomplish;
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
            bundle.putInt("companyFlg", companyFlg);
            bundle.putInt("selectFlg", selectFlg);
            bundle.putSerializable("accomplishList", accomplishList);
            Intent intent = new Intent(mContext, SingleSelectUserActivity.class);
            intent.putExtras(bundle);
            // The callback is installed right before launching and overwrites whatever another row
            // put in the same static field, so the result goes to the row clicked last.
            initSelectUserCall();
            mContext.startActivity(intent);
        }
    }

    private void initSelectUserCall() {
        SingleSelectUserActivity.singleSelectUserCallInterface = new SingleSelectUserActivity.SelectUserCallInterface() {

            @Override
            public void singleSelectUserCall(List<SingleSelectModel> accomplishList) {
                personList(accomplishList);
            }
        };
    }
}
