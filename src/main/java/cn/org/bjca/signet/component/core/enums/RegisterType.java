package cn.org.bjca.signet.component.core.enums;

/**
 * How the certificate of a registration is made: COORDINATE shares the key with the server.
 */
public enum RegisterType {
    COORDINATE
}
