/*
 * Holds the host, port, timeout and size settings of the SDK's UDP, TCP and HTTP connections,
 * built through the nested Builder. Builder starts from its own defaults. Each setter replaces one
 * default only when given a non-empty string or a positive number, and returns the builder for
 * chaining. create then copies the current values into a new SDKConfig through the constructor.
 * DEFAULT is one such config, built with no setters called.
 */
package com.jallaza.imsdk.client.config;

import android.text.TextUtils;

import lombok.Getter;

@Getter
public class SDKConfig {
    public static final String BASE_PATH = "fcWeb/";
    public static final String BASE_DATA_PATH = "fcData/";

    public String udpServerHost = "127.0.0.1";
    public int udpServerPort = 8668;
    public int udpLocalPort = 3000;

    public String tcpServerHost = "127.0.0.1";
    public int tcpServerPort = 8326;
    /**
     * Left at 0 unless a positive port is given to the Builder.
     */
    public int tcpLocalPort;

    public String httpServer = "http://127.0.0.1:8000/";
    /**
     * Built during static initialization from Builder defaults, so DEFAULT has keepAliveInterval
     * 20, not the 5 written below.
     */
    public static SDKConfig DEFAULT = new Builder().create();
    public int timeOut = 10*1000;
    public int updSize = 2014;
    public int networkConnectionTimeOut = 90000; //网络连接超时时间
    /**
     * The only constructor overwrites every field, so these initial values never survive; the
     * values passed in, normally the Builder's, take effect.
     */
    public int keepAliveInterval = 5;        //保持长连接keep alive 的时间

    /**
     * Arguments are positional and many share type int, so callers must keep this exact order;
     * tcpLocalPort sits between tcpServerPort and httpServer.
     */
    public SDKConfig(String udpServerHost, int udpServerPort, int udpLocalPort, String tcpServerHost, int tcpServerPort, int tcpLocalPort,String httpServer, int timeOut, int updSize, int networkConnectionTimeOut, int keepAliveInterval) {
        this.udpServerHost = udpServerHost;
        this.udpServerPort = udpServerPort;
        this.udpLocalPort = udpLocalPort;
        this.tcpServerHost = tcpServerHost;
        this.tcpServerPort = tcpServerPort;
        this.httpServer = httpServer;
        this.tcpLocalPort = tcpLocalPort;
        this.timeOut = timeOut;
        this.updSize = updSize;
        this.networkConnectionTimeOut = networkConnectionTimeOut;
        this.keepAliveInterval = keepAliveInterval;
    }
    public static class Builder {
        public String udpServerHost = "127.0.0.1";
        public int udpServerPort = 8668;
        public int udpLocalPort = 3000;

        public String tcpServerHost = "127.0.0.1";
        public int tcpServerPort = 8326;
        public int tcpLocalPort;

        public String httpServer = "http://127.0.0.1:8000/";
        public int timeOut = 10*1000;
        public int updSize = 2014;
        public int networkConnectionTimeOut = 90000;
        public int keepAliveInterval = 20;

        public Builder() {}
        /**
         * Each call returns a fresh config from the builder's current values, so one builder can
         * produce several configs.
         */
        public SDKConfig create() {
            return new SDKConfig(udpServerHost, udpServerPort, udpLocalPort, tcpServerHost, tcpServerPort, tcpLocalPort, httpServer, timeOut, updSize, networkConnectionTimeOut, keepAliveInterval);
        }
        public Builder setUdpServerHost(String udpServerHost){
            // TextUtils.isEmpty is true for null and for "", so both keep the previous host.
            if (!TextUtils.isEmpty(udpServerHost)) {
                this.udpServerHost = udpServerHost;
            }
            return this;
        }
        public Builder setUdpServerPort(int udpServerPort){
            // Zero or negative ports are ignored: setUdpServerPort(0) keeps 8668.
            if (udpServerPort > 0) {
                this.udpServerPort = udpServerPort;
            }
            return this;
        }
        public Builder setUdpLocalPort(int udpLocalPort){
            if (udpLocalPort > 0) {
                this.udpLocalPort = udpLocalPort;
            }
            return this;
        }
        public Builder setTcpServerHost(String tcpServerHost){
            if (!TextUtils.isEmpty(tcpServerHost)) {
                this.tcpServerHost = tcpServerHost;
            }
            return this;
        }
        public Builder setTcpServerPort(int tcpServerPort){
            if (tcpServerPort > 0) {
                this.tcpServerPort = tcpServerPort;
            }
            return this;
        }
        public Builder setTcpLocalPort(int tcpLocalPort){
            // Because the default is 0, this is the only way to give tcpLocalPort a non-zero
            // value.
            if (tcpLocalPort > 0) {
                this.tcpLocalPort = tcpLocalPort;
            }
            return this;
        }
        public Builder setHttpServer(String httpServer) {
            if (!TextUtils.isEmpty(httpServer)) {
                this.httpServer = httpServer;
            }
            return this;
        }
        public Builder setTimeOut(int timeOut){
            if (timeOut > 0) {
                this.timeOut = timeOut;
            }
            return this;
        }
        public Builder setUpdSize(int updSize){
            if (updSize > 0) {
                this.updSize = updSize;
            }
            return this;
        }
        public Builder setNetworkConnectionTimeOut(int networkConnectionTimeOut){
            if (networkConnectionTimeOut > 0) {
                this.networkConnectionTimeOut = networkConnectionTimeOut;
            }
            return this;
        }
        public Builder setKeepAliveInterval(int keepAliveInterval){
            // A non-positive interval leaves the default of 20 in place.
            if (keepAliveInterval > 0) {
                this.keepAliveInterval = keepAliveInterval;
            }
            return this;
        }
    }
}
