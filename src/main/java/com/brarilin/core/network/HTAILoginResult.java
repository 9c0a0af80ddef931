/*
 * Turns a login response into a token plus user fields, and accepts both a flat object and one
 * with the user nested under "user".
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONObject;

/** Login response: token and the logged-in user. */
public class HTAILoginResult {
    public String token;
    public String userId;
    public String username;
    public String nickname;
    public String avatarUrl;

    static HTAILoginResult from(JSONObject j) {
        HTAILoginResult r = new HTAILoginResult();
        r.token = HTAIJson.optStr(j, "token");
        JSONObject u = j.optJSONObject("user");
        // Without a "user" object, the user fields are read from the top level itself. The token
        // is always read from the top level, whichever shape arrives.
        if (u == null) u = j;
        r.userId = HTAIJson.optStr(u, "userId");
        // "userId" is preferred, with "id" as the fallback when the first gives null.
        if (r.userId == null) r.userId = HTAIJson.optStr(u, "id");
        r.username = HTAIJson.optStr(u, "username");
        r.nickname = HTAIJson.optStr(u, "nickname");
        r.avatarUrl = HTAIJson.optStr(u, "avatarUrl");
        return r;
    }
}
