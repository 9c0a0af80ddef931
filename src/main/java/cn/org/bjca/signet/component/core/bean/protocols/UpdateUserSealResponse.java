/*
 * Answer to a seal update; it adds nothing to the inherited errCode and errMsg.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class UpdateUserSealResponse extends MsspResponseBase {

}
