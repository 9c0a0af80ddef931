/*
 * String event keys for a user header change and for refreshing to-do and document lists; each
 * value is the constant's name in lower case.
 */
package com.oa8000.common.constant;

public class LiveEventCommonKey {

    /**
     * Lives apart from OaLiveEventKey, so a listener must use this class's constant to receive it.
     */
    public static final String OA_CHANGE_USER_HEADER = "oa_change_user_header";

    /**
     * 待办列表 搜索发布结果 更新数据
     */
    public static final String TO_DO_LIST_FINISH_UPDATE = "to_do_list_finish_update";

    /**
     * 公共公共文档列表更新
     */
    public static final String DOC_ORG_DOCUMENT_FOLDER_LIST_UPDATE = "doc_org_document_folder_list_update";

    /**
     * 我的公共文档列表更新
     */
    public static final String DOC_MINE_DOCUMENT_FOLDER_LIST_UPDATE = "doc_mine_document_folder_list_update";

    /**
     * 最近访问公共文档列表更新
     */
    public static final String DOC_LATE_DOCUMENT_LIST_UPDATE = "doc_late_document_list_update";

    /**
     * 公共文档收藏或移动文档，更新列表，清除文档选择数据
     */
    public static final String DOC_SAVE_MOVE_DOCUMENT_SUCCESS = "doc_save_move_document_success";


}
