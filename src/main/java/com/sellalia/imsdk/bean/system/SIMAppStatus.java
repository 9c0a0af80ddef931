/*
 * Socket payload reporting whether the app moved to the foreground or the background, with a time.
 */
package com.sellalia.imsdk.bean.system;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMAppStatus extends SocketSendBaseBean {
    /**
     * Allowed values for status; no other value is given a meaning here.
     */
    public static final int BACKGROUND = 0;
    public static final int FOREGROUND = 1;

    //时间
    public long time;

    /**
     * App前后台状态
     * <p>
     * 1，前台；0，后台
     **/
    public int status;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof SIMAppStatus;
    }
}
