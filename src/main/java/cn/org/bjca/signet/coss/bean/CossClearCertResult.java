package cn.org.bjca.signet.coss.bean;

/**
 * Result of clearing a user's certificates.
 */
public class CossClearCertResult extends CossResultBase {

}
