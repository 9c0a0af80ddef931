/*
 * Declares nothing, so only the inherited errCode and errMsg come back.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class ReActiveResponse extends MsspResponseBase {

}
