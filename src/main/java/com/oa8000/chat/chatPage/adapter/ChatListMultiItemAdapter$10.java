package com.oa8000.chat.chatPage.adapter;

import android.webkit.WebView;

class ChatListMultiItemAdapter$10 implements Runnable {
   final ChatListMultiItemAdapter this$0;
   final String val$phoneHtmlPath;
   final WebView val$webView;

   ChatListMultiItemAdapter$10(ChatListMultiItemAdapter adapter, WebView webView, String phoneHtmlPath) {
      this.this$0 = adapter;
      this.val$webView = webView;
      this.val$phoneHtmlPath = phoneHtmlPath;
   }

   @Override
   public void run() {
      WebView webView = this.val$webView;
      StringBuilder url = new StringBuilder();
      url.append("file:///");
      url.append(this.val$phoneHtmlPath);
      webView.loadUrl(url.toString());
   }
}
