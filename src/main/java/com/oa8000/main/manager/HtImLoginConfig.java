package com.oa8000.main.manager;

import lombok.Data;

/**
 * What a host hands HtImClientManager.doHtImLogin: the OA server, the user (login id and password,
 * or an SDK key), the language ("CN" when empty) and the push tokens of the device.
 */
@Data
public class HtImLoginConfig {
    private String serverUrl;
    private String loginId;
    private String password;
    private String userSdkKey;
    private String languageType;
    private String vendorDeviceToken;
    private String cidDeviceToken;
}
