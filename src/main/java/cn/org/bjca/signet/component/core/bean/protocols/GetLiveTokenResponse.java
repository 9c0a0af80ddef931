/*
 * Response that adds four strings, result, result message, token and transaction id, to
 * MsspResponseBase; each is null until set.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class GetLiveTokenResponse extends MsspResponseBase {


    /**
     * result : result
     * resultMessage : resultMessage
     * token : token
     * transId : transId
     */

    private String result;
    private String resultMessage;
    private String token;
    private String transId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
