package cn.org.bjca.baseutillib.networksdk.model;

/**
 * An HTTP answer: status code and body text.
 */
public class Response {

    private final int code;
    private final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    /**
     * Any 2xx status.
     */
    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }
}
