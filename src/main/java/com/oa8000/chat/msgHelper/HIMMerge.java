package com.oa8000.chat.msgHelper;

import com.oa8000.chat.chatPage.net.params.ImMergeParam;

/**
 * The mergeInfo of a merged forward as the IM message API sends it: the same JSON as the
 * GroupMergeEntity that the forward stores in the message's replyInfo.
 */
public class HIMMerge extends ImMergeParam.GroupMergeEntity {
}
