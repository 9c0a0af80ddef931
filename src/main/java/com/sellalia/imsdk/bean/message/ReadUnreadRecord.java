package com.sellalia.imsdk.bean.message;

/**
 * One entry of a message's read/unread list, as the server returns it.
 */
public class ReadUnreadRecord {
}
