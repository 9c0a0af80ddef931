package com.oa8000.chat.chatPage.adapter;

import android.webkit.WebView;

class LoadPhoneHtmlRunnable implements Runnable {
   final ChatListMultiItemAdapter adapter;
   final String phoneHtmlPath;
   final WebView webView;

   LoadPhoneHtmlRunnable(ChatListMultiItemAdapter adapter, WebView webView, String phoneHtmlPath) {
      this.adapter = adapter;
      this.webView = webView;
      this.phoneHtmlPath = phoneHtmlPath;
   }

   @Override
   public void run() {
      this.webView.loadUrl("file:///" + this.phoneHtmlPath);
   }
}
