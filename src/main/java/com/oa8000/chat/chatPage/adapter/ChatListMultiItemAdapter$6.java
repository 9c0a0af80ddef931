package com.oa8000.chat.chatPage.adapter;

import android.view.View;

import com.oa8000.libcore.dialog.CommonTipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ChatListMultiItemAdapter$6 implements CommonTipsDialog.OnTipsOkClickListener {
   final ChatListMultiItemAdapter this$0;
   final JSONObject val$extraObject;

   ChatListMultiItemAdapter$6(ChatListMultiItemAdapter adapter, JSONObject extraObject) {
      this.this$0 = adapter;
      this.val$extraObject = extraObject;
   }

   @Override
   public void onOk(View view, CommonTipsDialog dialog) {
      // The dialog is closed before the request is sent. If fileRankApplyId is missing, nothing is
      // sent.
      dialog.dismiss();

      try {
         JSONObject extraObject = this.val$extraObject;
         // Code 2 is passed here; the sibling handler passes 3 for the same application id.
         this.this$0.dealFileRankApply(extraObject.getString("fileRankApplyId"), 2);
      } catch (JSONException e) {
      }
   }
}
