package com.oa8000.chat.chatPage.adapter;

import com.oa8000.common.service.AppResultCall;

class ChatListMultiItemAdapter$4 implements AppResultCall {
   final ChatListMultiItemAdapter this$0;

   ChatListMultiItemAdapter$4(ChatListMultiItemAdapter adapter) {
      this.this$0 = adapter;
   }

   /**
    * The result is ignored; the caller gets no follow-up from this call.
    */
   @Override
   public <T> void resultCall(T result) {
   }
}
