/*
 * Carries the three identifiers of an asynchronous face-comparison step on top of the fields
 * inherited from RequestBase; it is a plain holder whose getters and setters store the strings as
 * given, with no checks.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * @类描述：活体渠道-人脸对比异步流程 请求参数
 */
public class LiveCompareFaceRequest extends RequestBase{

    /**
     *主流水号
     */
    private String  masterOrderNum;
    /**
     *本次流水号
     */
    private String  orderNum;
    /**
     *流程编号
     */
    private String   transId;

    public String getMasterOrderNum() { return masterOrderNum; }

    public String getOrderNum() { return orderNum; }

    public String getTransId() { return transId; }

    public void setMasterOrderNum(String masterOrderNum) { this.masterOrderNum = masterOrderNum; }

    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }

    public void setTransId(String transId) { this.transId = transId; }

}
