/*
 * Names three hash algorithms, SHA1, SHA256 and SM3, as constants.
 */
package cn.org.bjca.baseutillib.enums;

public enum HashAlgEnum {

    SHA1,

    SHA256,

    SM3
}
