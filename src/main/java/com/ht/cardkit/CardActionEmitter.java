package com.ht.cardkit;

import android.view.View;

import org.json.JSONObject;

/**
 * 卡片级动作分发接口：传入原始动作 JSON 与被点击的 View。
 */
interface CardActionEmitter {
    /**
     * Unlike ActionEmitter, this passes raw JSON and the tapped View, not an HtCardAction.
     */
    void emit(JSONObject action, View host);
}
