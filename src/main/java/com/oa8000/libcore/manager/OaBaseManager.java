/*
 * Base for managers that hold a Context. It also keeps one process-wide, semicolon-delimited list
 * of permitted function ids, which loadUserMenuRankForPhone sets and checkRank queries.
 */
package com.oa8000.libcore.manager;

import android.content.Context;

/**
 * <p>Description: oa manager 基类</p>
 */
public class OaBaseManager {
    protected Context mContext;

    public OaBaseManager(Context context) {
        mContext = context;
    }

    private static String userFunctionIdList;

    public static void loadUserMenuRankForPhone(String funIds) {
        userFunctionIdList = funIds;
    }

    public static boolean checkRank(String rank) {
        boolean flag = false;
        // Matches only whole entries between semicolons: with ";12;34;", "34" matches but "3" does
        // not, so the list needs leading and trailing ';'; a null or empty rank, or no list
        // loaded, gives false.
        if (rank != null && !"".equals(rank.toString()) && userFunctionIdList != null) {
            if (userFunctionIdList.contains(";" + rank + ";")) {
                flag = true;
            }
        }
        return flag;
    }
}
