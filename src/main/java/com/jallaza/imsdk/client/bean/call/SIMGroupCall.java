/*
 * Group variant of the call message that adds the group targets as one string, with equality also
 * covering every SIMCall field.
 */
package com.jallaza.imsdk.client.bean.call;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMGroupCall extends SIMCall {
    public String userIds;//群聊对象

    @Override
    public boolean canEqual(Object o) {
        return o instanceof SIMGroupCall;
    }
}
