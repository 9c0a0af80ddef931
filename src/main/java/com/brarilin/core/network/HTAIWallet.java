/*
 * Holds a wallet balance and currency read from JSON. The balance falls back to 0 and the currency
 * to null when absent.
 */
package com.brarilin.core.network;

import com.brarilin.core.util.HTAIJson;

import org.json.JSONObject;

/** The user's billing wallet. */
public class HTAIWallet {
    public double balance;
    public String currency;

    static HTAIWallet from(JSONObject j) {
        HTAIWallet w = new HTAIWallet();
        w.balance = j.optDouble("balance", 0);
        w.currency = HTAIJson.optStr(j, "currency");
        return w;
    }
}
