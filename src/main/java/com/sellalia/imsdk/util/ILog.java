package com.sellalia.imsdk.util;

/**
 * Custom log implementation that an app may hand to SIMManager.setLog.
 */
public interface ILog {
}
