/*
 * Lists two certificate levels, BASIC and ADVANCED, with no extra data.
 */
package cn.org.bjca.signet.component.core.enums;

public enum SignetCertLevelType {
    BASIC, // Basic
    ADVANCED, // Advanced
}
