package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Answer of the QR server: status 200 with the scene behind the short code, else a message.
 */
public class GetDataByShortCodeResponse {

    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * JSON of a Scene.
         */
        private String scene;

        public String getScene() {
            return scene;
        }
    }
}
