package com.oa8000.chat.chatPage.adapter;

import android.view.View;

import com.oa8000.libcore.dialog.CommonTipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AgreeFileRankApplyListener implements CommonTipsDialog.OnTipsOkClickListener {
   final ChatListMultiItemAdapter adapter;
   final JSONObject extraObject;

   AgreeFileRankApplyListener(ChatListMultiItemAdapter adapter, JSONObject extraObject) {
      this.adapter = adapter;
      this.extraObject = extraObject;
   }

   @Override
   public void onOk(View view, CommonTipsDialog dialog) {
      // The dialog is closed before the request is sent. If fileRankApplyId is missing, nothing is
      // sent.
      dialog.dismiss();

      try {
         // Code 2 is passed here; the sibling handler passes 3 for the same application id.
         this.adapter.dealFileRankApply(extraObject.getString("fileRankApplyId"), 2);
      } catch (JSONException e) {
      }
   }
}
