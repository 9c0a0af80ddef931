/*
 * Holds one wallet transaction read from a server JSON object by from. The amount defaults to 0,
 * and each text field, including the id and timestamp, stays null when absent or JSON null.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONObject;

/** One wallet transaction. */
public class HTAIWalletTx {
    public String id;
    public String type;
    public double amount;
    public String description;
    public String createdAt;

    static HTAIWalletTx from(JSONObject j) {
        HTAIWalletTx t = new HTAIWalletTx();
        t.id = HTAIJson.optStr(j, "id");
        t.type = HTAIJson.optStr(j, "type");
        t.amount = j.optDouble("amount", 0);
        t.description = HTAIJson.optStr(j, "description");
        t.createdAt = HTAIJson.optStr(j, "createdAt");
        return t;
    }
}
