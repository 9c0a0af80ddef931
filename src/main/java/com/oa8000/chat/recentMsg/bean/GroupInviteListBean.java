package com.oa8000.chat.recentMsg.bean;


public class GroupInviteListBean {

}
