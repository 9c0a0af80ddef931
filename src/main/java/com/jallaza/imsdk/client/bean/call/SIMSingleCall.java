/*
 * One-to-one call message that adds the receiver, call type and invite expiry length to the
 * SIMCall fields, and is kept unequal to other call kinds.
 */
package com.jallaza.imsdk.client.bean.call;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMSingleCall extends SIMCall {
    public String receiver;//接收方ImId
    public int communicateType;//通话类型
    public long overTimes;//邀请过期时长

    @Override
    public boolean canEqual(Object o) {
        return o instanceof SIMSingleCall;
    }
}
