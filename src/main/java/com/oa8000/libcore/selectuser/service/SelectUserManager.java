/*
 * Opens a bottom sheet that offers up to four ways to pick people: user, department, post and all.
 * Each is shown only if its flag is set. Tapping an entry starts SelectUserActivity for a result,
 * passing a mode code under "companyFlg" plus the stored id and name strings and the chosen list.
 * The result goes to the fragment when one was given, otherwise to the activity, under
 * requestCode. The dialog field is assigned before show, so the menu callbacks can dismiss it.
 */
package com.oa8000.libcore.selectuser.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;

import java.io.Serializable;
import java.util.List;

public class SelectUserManager {
    private Activity activity;
    /**
     * Set by each create call and read later by the menu callbacks, which only run after the
     * dialog is shown.
     */
    private BottomDialog dialog;
    private int requestCode;
    private Fragment fragment;
    /**
     * Put into the bundle with a cast to Serializable, so the list passed in must be of a
     * serializable type or the cast throws ClassCastException.
     */
    private List<SelectModel> accomplishList;
    private String idListStr;
    private String nameListStr;
    private String idDeptListStr;
    private String nameDeptListStr;

    public SelectUserManager(Activity activity, Fragment fragment, List<SelectModel> accomplishList, String idListStr, String nameListStr, String idDeptListStr, String nameDeptListStr, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.accomplishList = accomplishList;
        this.idListStr = idListStr;
        this.nameListStr = nameListStr;
        this.idDeptListStr = idDeptListStr;
        this.nameDeptListStr = nameDeptListStr;
        this.requestCode = requestCode;
    }

    /**
     * Mode codes are 0 for user, 1 for department, 2 for post and 3 for all. The user and all
     * entries pass the user id and name strings; the department and post entries pass the
     * department strings. If every flag is false, no menu entries are added.
     */
    public void createSelectUser(int mark, boolean isCheckUser, boolean isCheckDept, boolean isCheckPost, boolean isCheckAll) {
        BottomDialog.Builder builder = new BottomDialog.Builder(activity)
                .setCanCancel(true)
                .setCancelText(activity.getString(R.string.oa_cancel));
        if (isCheckUser) {
            builder.addMenu(activity.getString(R.string.selecterUser), view -> {
                startSelectUser(0, mark, idListStr, nameListStr);
                dialog.dismiss();
            });
        }
        if (isCheckDept) {
            builder.addMenu(activity.getString(R.string.selecterDept), view -> {
                startSelectUser(1, mark, idDeptListStr, nameDeptListStr);
                dialog.dismiss();
            });
        }
        if (isCheckPost) {
            builder.addMenu(activity.getString(R.string.selecterPost), view -> {
                startSelectUser(2, mark, idDeptListStr, nameDeptListStr);
                dialog.dismiss();
            });
        }
        if (isCheckAll) {
            builder.addMenu(activity.getString(R.string.selectAll), view -> {
                startSelectUser(3, mark, idListStr, nameListStr);
                dialog.dismiss();
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The first string goes under "selectedId" and the second under "selectedName". For example,
     * the user entry sends idListStr as selectedId and nameListStr as selectedName.
     */
    private void startSelectUser(int flg, int mark, String nameListStr, String nameDeptListStr) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("companyFlg", flg);
        bundle.putInt("mark", mark);
        bundle.putString("selectedId", nameListStr);
        bundle.putString("selectedName", nameDeptListStr);
        bundle.putSerializable("accomplishList", (Serializable) accomplishList);
        intent.putExtras(bundle);
        // A non-null fragment takes precedence, so the result arrives in that fragment's
        // onActivityResult rather than in the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Behaves like createSelectUser, except that the all entry also forwards showAllMark to the
     * launched screen.
     */
    public void createSelectUserAllMark(int mark, boolean isCheckUser, boolean isCheckDept, boolean isCheckPost, boolean isCheckAll, String showAllMark) {
        BottomDialog.Builder builder = new BottomDialog.Builder(activity)
                .setCanCancel(true)
                .setCancelText(activity.getString(R.string.oa_cancel));
        if (isCheckUser) {
            builder.addMenu(activity.getString(R.string.selecterUser), view -> {
                startSelectUser(0, mark, idListStr, nameListStr);
                dialog.dismiss();
            });
        }
        if (isCheckDept) {
            builder.addMenu(activity.getString(R.string.selecterDept), view -> {
                startSelectUser(1, mark, idDeptListStr, nameDeptListStr);
                dialog.dismiss();
            });
        }
        if (isCheckPost) {
            builder.addMenu(activity.getString(R.string.selecterPost), view -> {
                startSelectUser(2, mark, idDeptListStr, nameDeptListStr);
                dialog.dismiss();
            });
        }
        if (isCheckAll) {
            builder.addMenu(activity.getString(R.string.selectAll), view -> {
                startSelectUserAllMark(3, mark, idListStr, nameListStr, showAllMark);
                dialog.dismiss();
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same launch as startSelectUser, with one extra "showAllMark" string in the bundle.
     */
    private void startSelectUserAllMark(int flg, int mark, String nameListStr, String nameDeptListStr, String showAllMark) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("companyFlg", flg);
        bundle.putInt("mark", mark);
        bundle.putString("selectedId", nameListStr);
        bundle.putString("selectedName", nameDeptListStr);
        bundle.putString("showAllMark", showAllMark);
        bundle.putSerializable("accomplishList", (Serializable) accomplishList);
        intent.putExtras(bundle);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }


}
