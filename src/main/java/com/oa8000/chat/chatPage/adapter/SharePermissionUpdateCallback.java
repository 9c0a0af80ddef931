package com.oa8000.chat.chatPage.adapter;

import com.oa8000.common.service.AppResultCall;

class SharePermissionUpdateCallback implements AppResultCall {
   final ChatListMultiItemAdapter adapter;

   SharePermissionUpdateCallback(ChatListMultiItemAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * The result is ignored; the caller gets no follow-up from this call.
    */
   @Override
   public <T> void resultCall(T result) {
   }
}
