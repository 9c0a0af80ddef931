/*
 * Contract for format types that expose a numeric code through value().
 */
package com.sellalia.imsdk.bean.message;

public interface SIMFormat {
    int value();
}
