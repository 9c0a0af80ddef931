package com.oa8000.chat.chatPage.local;

import com.oa8000.libcore.common.App;

import java.util.Map;

/** Applies the server capability flag for mixed attachments. */
public final class MixedAttachmentFeature {
    private MixedAttachmentFeature() {
    }

    /** Reads the flag from the current login configuration. */
    public static boolean isEnabled() {
        // With no IM user info the feature is off.
        return App.ImUserInfo() != null
                && enabledFromConfig(App.ImUserInfo().getImConfig());
    }

    /**
     * Numbers are compared by double value, so 1 and 1.0 both count. The string "1" also counts. A
     * null config, a missing key or any other value means off.
     */
    public static boolean enabledFromConfig(Map<String, Object> config) {
        if (config == null) {
            return false;
        }
        Object value = config.get("imHaveMixed");
        return value instanceof Number
                ? ((Number) value).doubleValue() == 1
                : "1".equals(value);
    }
}
