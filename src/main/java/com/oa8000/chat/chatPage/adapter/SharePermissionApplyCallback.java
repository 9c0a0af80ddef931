package com.oa8000.chat.chatPage.adapter;

import com.oa8000.common.service.AppResultCall;

class SharePermissionApplyCallback implements AppResultCall {
   final ChatListMultiItemAdapter adapter;

   SharePermissionApplyCallback(ChatListMultiItemAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * The result is ignored; the caller gets no follow-up from this call.
    */
   @Override
   public <T> void resultCall(T result) {
   }
}
