/*
 * Adds a notDisturb flag to the base session tip, and Lombok's equals, hashCode and toString also
 * cover the inherited fields.
 */
package com.jallaza.imsdk.client.bean.session;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMSessionDisturbTip extends SIMSessionTip {
    public boolean notDisturb;
}
