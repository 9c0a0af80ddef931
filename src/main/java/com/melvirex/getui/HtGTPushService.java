/*
 * Extends the SDK's PushService unchanged, with no fields or overrides.
 */
package com.melvirex.getui;

import com.igexin.sdk.PushService;

public class HtGTPushService extends PushService {
}
