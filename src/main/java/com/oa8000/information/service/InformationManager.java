/*
 * Builds the tab titles and the bottom batch buttons for one information category, based on the
 * user's permissions, the app language and an App flag. The only state is the Context used to load
 * string and image resources, so the two methods can be called in any order, and each call returns
 * a new list.
 */
package com.oa8000.information.service;

import android.content.Context;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.information.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;

import java.util.ArrayList;
import java.util.List;

public class InformationManager {
    /**
     * Used only to look up string and mipmap resources.
     */
    private Context mContext;

    public InformationManager(Context context) {
        super();
        this.mContext = context;
    }

    public List<NavigationTitleModel> navigationTitleModel(int type, String classIfyData) {
        // Permission codes come from type minus one. For example, type 3 gives typeId 2, so the
        // receive tab is checked against "FUNCMsg0202" and the send tab against "FUNCMsg0203". If
        // both checks fail, the returned list is empty.
        int typeId = type - 1;
        List<NavigationTitleModel> list = new ArrayList<>();
        if (OaBaseManager.checkRank("FUNCMsg0" + typeId + "02")) {
            // Only language CN appends the category text to the label; any other language shows
            // the bare receive or send string. The tab ids are 1 for receive and 2 for send.
            if (App.language().equals("CN")) {
                if (App.ISDALIANJIANTOU) {
                    list.add(new NavigationTitleModel("我的" + classIfyData, 1, false, "FUNCMsg0" + typeId + "02"));
                } else {
                    list.add(new NavigationTitleModel(mContext.getString(R.string.informationReceive) + classIfyData, 1, false, "FUNCMsg0" + typeId + "02"));
                }
            } else {
                list.add(new NavigationTitleModel(mContext.getString(R.string.informationReceive), 1, false, "FUNCMsg0" + typeId + "02"));
            }
        }
        if (OaBaseManager.checkRank("FUNCMsg0" + typeId + "03")) {
            if (App.language().equals("CN")) {
                list.add(new NavigationTitleModel(mContext.getString(R.string.informationSend) + classIfyData, 2, false, "FUNCMsg0" + typeId + "03"));
            } else {
                list.add(new NavigationTitleModel(mContext.getString(R.string.informationSend), 2, false, "FUNCMsg0" + typeId + "03"));
            }
        }

        return list;
    }

    /**
     * 底部批量操作按钮：类型1、2提供删除按钮
     *
     * @param type
     */
    public List<NavigationBottomButtonModel> addBatchList(int type) {
        List<NavigationBottomButtonModel> list = new ArrayList<>();
        // The delete model is built for every type, but only types 1 and 2 add it. Its key is
        // "delete", and any other type returns an empty list.
        NavigationBottomButtonModel deleteModel = new NavigationBottomButtonModel(mContext.getString(R.string.delete), "delete", R.mipmap.file_delete);
        switch (type) {
            case 2:
                list.add(deleteModel);
                break;
            case 1:
                list.add(deleteModel);
                break;
            default:
                break;
        }
        return list;
    }
}
