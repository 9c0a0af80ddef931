package com.oa8000.chat.chatPage.adapter;

import android.view.View;

import com.oa8000.libcore.dialog.CommonTipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ChatListMultiItemAdapter$7 implements CommonTipsDialog.OnTipsOkClickListener {
   final ChatListMultiItemAdapter this$0;
   final JSONObject val$extraObject;

   ChatListMultiItemAdapter$7(ChatListMultiItemAdapter adapter, JSONObject extraObject) {
      this.this$0 = adapter;
      this.val$extraObject = extraObject;
   }

   @Override
   public void onOk(View view, CommonTipsDialog dialog) {
      dialog.dismiss();
      try {
         JSONObject extraObject = this.val$extraObject;
         // Code 3 is passed here. If fileRankApplyId is missing, nothing is sent.
         this.this$0.dealFileRankApply(extraObject.getString("fileRankApplyId"), 3);
      } catch (JSONException e) {
      }
   }
}
