// Stand-in for Getui's notification message (Getui push SDK): the stand-in shows no notifications.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
