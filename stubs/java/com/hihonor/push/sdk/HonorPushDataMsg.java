// Stand-in for Honor Push's data message (Honor push SDK).
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }
}
