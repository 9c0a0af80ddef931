/*
 * Socket payload for a kick-off request: the target terminal as an integer code and a time, added
 * to the base send bean's fields.
 */
package com.sellalia.imsdk.bean.system;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class KickOffInfo extends SocketSendBaseBean{
    //目标终端
    public int targetTerminal;
    //时间
    public long time;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof KickOffInfo;
    }
}
