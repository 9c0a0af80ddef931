package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Asks the QR server for the data behind a short code.
 */
public class GetDataByShortCodeRequest {

    private String serverName;
    private String shortCode;
    private String transId;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
