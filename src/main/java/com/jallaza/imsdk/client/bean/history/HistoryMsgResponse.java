/*
 * Holds a history reply as two message lists, and Gson fills each from its own JSON key.
 */
package com.jallaza.imsdk.client.bean.history;

import com.jallaza.imsdk.client.bean.message.Message;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 历史记录响应
 */
@Data
public class HistoryMsgResponse {

    /**
     * The JSON key cdMsg fills this list, and msg fills msgList.
     */
    @SerializedName("cdMsg")
    public List<Message> cmdMsgList;

    @SerializedName("msg")
    public List<Message> msgList;

}
