/*
 * Holds unchangeable connection settings for the SDK (socket host and port, HTTP gateway address,
 * timeout, keep-alive interval and bundle id), built through the nested Builder. The Builder
 * starts every setting at a class default. Each setter overwrites one value and returns the same
 * Builder so calls chain, and create() copies the current values into a new instance through the
 * private constructor. A finished SDKConfig exposes only getters, so its settings cannot change
 * after creation.
 */
package com.sellalia.imsdk.config;

/**
 * SDK配置类
 */
public class SDKConfig {
    /**
     * 默认TCP服务器主机
     */
    public static final String DEFAULT_TCP_HOST = "wss://sdk-websocket.chat-sdk.example";
    /**
     * 默认TCP服务器端口
     */
    public static final int DEFAULT_TCP_PORT = 8326;
    /**
     * 默认超时时间
     */
    public static final int DEFAULT_TIMEOUT = 10000;
    /**
     * 默认心跳间隔
     */
    public static final int DEFAULT_KEEP_ALIVE_INTERVAL = 20;
    /**
     * 默认HTTP服务器地址
     */
    public static final String DEFAULT_HTTP_SERVER = "https://sdk-gateway.chat-sdk.example:8777/";

    /**
     * Final fields written once in the constructor, so a config handed out can't be altered, and
     * reusing its Builder afterwards leaves configs it already produced unchanged.
     */
    private final String tcpServerHost;
    private final int tcpServerPort;
    private final String httpServer;
    private final int timeOut;
    private final int keepAliveInterval;
    private final String bundleId;

    /**
     * Private so instances come only from Builder.create(); each field is copied from the Builder
     * as it stands at that moment.
     */
    private SDKConfig(Builder builder) {
        this.tcpServerHost = builder.tcpServerHost;
        this.tcpServerPort = builder.tcpServerPort;
        this.httpServer = builder.httpServer;
        this.timeOut = builder.timeOut;
        this.keepAliveInterval = builder.keepAliveInterval;
        this.bundleId = builder.bundleId;
    }

    /**
     * 获取TCP服务器主机
     */
    public String getTcpServerHost() {
        return tcpServerHost;
    }

    /**
     * 获取TCP服务器端口
     */
    public int getTcpServerPort() {
        return tcpServerPort;
    }

    /**
     * 获取HTTP服务器地址
     */
    public String getHttpServer() {
        return httpServer;
    }

    /**
     * 获取超时时间
     */
    public int getTimeOut() {
        return timeOut;
    }

    /**
     * 获取心跳间隔
     */
    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    /**
     * 获取Bundle ID
     */
    public String getBundleId() {
        return bundleId;
    }

    /**
     * SDKConfig构建器
     */
    public static class Builder {
        /**
         * Each Builder field starts at its default, so new Builder().create() yields a config with
         * the DEFAULT_* values and the built-in bundle id.
         */
        private String tcpServerHost = DEFAULT_TCP_HOST;
        private int tcpServerPort = DEFAULT_TCP_PORT;
        private String httpServer = DEFAULT_HTTP_SERVER;
        private int timeOut = DEFAULT_TIMEOUT;
        private int keepAliveInterval = DEFAULT_KEEP_ALIVE_INTERVAL;
        private String bundleId = "devel.sdk.example";

        /**
         * 设置TCP服务器主机
         */
        public Builder setTcpServerHost(String tcpServerHost) {
            // Setters store values unchecked, so null or out-of-range input reaches the config as
            // given; returning this lets calls chain, e.g. new
            // Builder().setTcpServerPort(9000).setTimeOut(5000).create().
            this.tcpServerHost = tcpServerHost;
            return this;
        }

        /**
         * 设置TCP服务器端口
         */
        public Builder setTcpServerPort(int tcpServerPort) {
            this.tcpServerPort = tcpServerPort;
            return this;
        }

        /**
         * 设置HTTP服务器地址
         */
        public Builder setHttpServer(String httpServer) {
            this.httpServer = httpServer;
            return this;
        }

        /**
         * 设置超时时间
         */
        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        /**
         * 设置心跳间隔
         */
        public Builder setKeepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        /**
         * 设置Bundle ID
         */
        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        /**
         * 创建SDKConfig实例
         */
        public SDKConfig create() {
            // Can be called more than once; each call makes a separate instance from the current
            // values.
            return new SDKConfig(this);
        }
    }

}
