package com.oa8000.chat.chatPage.adapter;

import android.view.View;

import com.oa8000.libcore.dialog.CommonTipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

class RefuseFileRankApplyListener implements CommonTipsDialog.OnTipsOkClickListener {
   final ChatListMultiItemAdapter adapter;
   final JSONObject extraObject;

   RefuseFileRankApplyListener(ChatListMultiItemAdapter adapter, JSONObject extraObject) {
      this.adapter = adapter;
      this.extraObject = extraObject;
   }

   @Override
   public void onOk(View view, CommonTipsDialog dialog) {
      dialog.dismiss();
      try {
         // Code 3 is passed here. If fileRankApplyId is missing, nothing is sent.
         this.adapter.dealFileRankApply(extraObject.getString("fileRankApplyId"), 3);
      } catch (JSONException e) {
      }
   }
}
