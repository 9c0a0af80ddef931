/*
 * Builds one history message from a JSON object: text fields through HTAIJson.optStr, attachments
 * and cards kept as raw JSON arrays, and four token counters as ints.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONArray;
import org.json.JSONObject;

/** One message of a conversation's server history, with its attachments and cards as JSON. */
public class HTAIMessageDTO {
    public String messageId;
    public String role;
    public String content;
    public String createdAt;
    public JSONArray attachments;
    public JSONArray cards;
    public int tokensUsed;
    public int promptTokens;
    public int completionTokens;
    public int tokenSource;

    static HTAIMessageDTO from(JSONObject j) {
        HTAIMessageDTO d = new HTAIMessageDTO();
        d.messageId = HTAIJson.optStr(j, "messageId");
        // Falls back to "id" when "messageId" gives null; if both are missing the id stays null.
        if (d.messageId == null) d.messageId = HTAIJson.optStr(j, "id");
        d.role = HTAIJson.optStr(j, "role");
        d.content = HTAIJson.optStr(j, "content");
        d.createdAt = HTAIJson.optStr(j, "createdAt");
        // optJSONArray gives null when the key is missing or not an array, so attachments and
        // cards may be null, not empty.
        d.attachments = j.optJSONArray("attachments");
        d.cards = j.optJSONArray("cards");
        // Missing or non-numeric counters become 0, so 0 cannot tell an absent value from a real
        // zero.
        d.tokensUsed = j.optInt("tokensUsed", 0);
        d.promptTokens = j.optInt("promptTokens", 0);
        d.completionTokens = j.optInt("completionTokens", 0);
        d.tokenSource = j.optInt("tokenSource", 0);
        return d;
    }
}
