/*
 * Holds a public share link for a conversation, read from a server JSON object by from. The token,
 * url and expiry are copied as text, and each stays null when its key is absent or JSON null.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONObject;

/** A public share link of a conversation. */
public class HTAIShareResult {
    public String shareToken;
    public String url;
    public String expiresAt;

    static HTAIShareResult from(JSONObject j) {
        HTAIShareResult r = new HTAIShareResult();
        r.shareToken = HTAIJson.optStr(j, "shareToken");
        r.url = HTAIJson.optStr(j, "url");
        r.expiresAt = HTAIJson.optStr(j, "expiresAt");
        return r;
    }
}
