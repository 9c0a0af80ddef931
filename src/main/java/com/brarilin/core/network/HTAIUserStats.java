/*
 * Holds usage counts read from a server JSON object by from. Each count defaults to 0 when its key
 * is missing or its value is not a number.
 */
package com.brarilin.core.network;

import org.json.JSONObject;

/** The user's accumulated usage. */
public class HTAIUserStats {
    public int conversationCount;
    public int messageCount;
    public long tokensUsed;

    static HTAIUserStats from(JSONObject j) {
        HTAIUserStats s = new HTAIUserStats();
        s.conversationCount = j.optInt("conversationCount", 0);
        s.messageCount = j.optInt("messageCount", 0);
        s.tokensUsed = j.optLong("tokensUsed", 0);
        return s;
    }
}
