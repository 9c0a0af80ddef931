/*
 * Adds a sessionName to the base session tip, and Lombok's equals, hashCode and toString also
 * cover the inherited fields.
 */
package com.sellalia.imsdk.bean.session;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMSessionNameTip extends SIMSessionTip {
    public String sessionName;
}
