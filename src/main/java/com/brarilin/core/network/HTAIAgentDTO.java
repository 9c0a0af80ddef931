/*
 * Builds one agent record from a JSON object, copying four text fields through HTAIJson.optStr;
 * HTAIRestAPI.agents applies it to each list entry.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONObject;

/** One agent the user may chat with. */
public class HTAIAgentDTO {
    public String agentId;
    public String name;
    public String description;
    public String avatarUrl;

    static HTAIAgentDTO from(JSONObject j) {
        HTAIAgentDTO d = new HTAIAgentDTO();
        d.agentId = HTAIJson.optStr(j, "agentId");
        // The id may come under either key: "agentId" wins, "id" is used only when the first gives
        // null, and if both are missing agentId stays null.
        if (d.agentId == null) d.agentId = HTAIJson.optStr(j, "id");
        d.name = HTAIJson.optStr(j, "name");
        d.description = HTAIJson.optStr(j, "description");
        d.avatarUrl = HTAIJson.optStr(j, "avatarUrl");
        return d;
    }
}
