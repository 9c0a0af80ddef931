/*
 * Generic server offline notice: an integer type code plus a payload of any type T.
 */
package com.jallaza.imsdk.client.bean.system;

import com.jallaza.imsdk.client.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ServerOffLineTip<T> extends BaseBean {
    /**
     * OffLineType.get can turn this code into a named reason.
     */
    public int type;
    public T ext;

    @Override
    public boolean canEqual(Object o) {
        // Generic arguments are erased at runtime, so only the raw class is checked here.
        return o instanceof ServerOffLineTip;
    }
}
