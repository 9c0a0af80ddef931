/*
 * Holds intent action strings for the SDK, each built by appending a name to one shared prefix.
 */
package com.sydezo.uprtc.android.sdk.consts;

public class UActionConst {

    private static final String BASE = "com.sydezo.uprtc.android.sdk.action.";

    /**
     * Service Action:start share screen
     */
    public static final String START_SHARE_SCREEN = BASE + "START_SHARE_SCREEN";
}
