/*
 * Declares no fields; everything it sends is inherited from RequestBase.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class EnterPriseSealRequest extends RequestBase {

}
