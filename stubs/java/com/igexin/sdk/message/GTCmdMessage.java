// Stand-in for Getui's command result (Getui push SDK).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
