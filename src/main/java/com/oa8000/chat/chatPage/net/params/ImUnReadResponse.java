package com.oa8000.chat.chatPage.net.params;


public class ImUnReadResponse {

    public static class UnReadContact {
    }

}
