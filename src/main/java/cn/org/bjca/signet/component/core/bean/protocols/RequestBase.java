package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * A logged-in request with no fields of its own (device list, key state and the like).
 */
public class RequestBase extends MsspRequestAuthBase {
}
