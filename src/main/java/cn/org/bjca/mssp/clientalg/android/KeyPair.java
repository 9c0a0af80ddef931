/*
 * Declares an empty public class with no fields or methods.
 */
package cn.org.bjca.mssp.clientalg.android;

public class KeyPair {
}
