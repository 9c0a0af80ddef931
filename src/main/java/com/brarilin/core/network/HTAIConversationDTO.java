/*
 * Builds one conversation record from a JSON object, copying five text fields through
 * HTAIJson.optStr; the timestamps stay the server's strings and are not parsed.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONObject;

/** One server conversation of the current user. */
public class HTAIConversationDTO {
    public String conversationId;
    public String title;
    public String agentId;
    public String createdAt;
    public String updatedAt;

    static HTAIConversationDTO from(JSONObject j) {
        HTAIConversationDTO d = new HTAIConversationDTO();
        d.conversationId = HTAIJson.optStr(j, "conversationId");
        // When "conversationId" gives null, "id" is tried, so both response shapes fill the same
        // field; if both are missing it stays null.
        if (d.conversationId == null) d.conversationId = HTAIJson.optStr(j, "id");
        d.title = HTAIJson.optStr(j, "title");
        d.agentId = HTAIJson.optStr(j, "agentId");
        d.createdAt = HTAIJson.optStr(j, "createdAt");
        d.updatedAt = HTAIJson.optStr(j, "updatedAt");
        return d;
    }
}
