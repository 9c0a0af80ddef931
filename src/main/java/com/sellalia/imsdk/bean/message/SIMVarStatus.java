/*
 * Two int constants, 1 and 2; the private constructor prevents instantiation.
 */
package com.sellalia.imsdk.bean.message;

public class SIMVarStatus {
    private SIMVarStatus() {
    }

    public static final int COUNT = 1;
    public static final int NO_COUNT = 2;
}
