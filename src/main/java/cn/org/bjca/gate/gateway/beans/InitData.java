/*
 * Filled through setters and turned into JSON by Gson from its fields, so the field names are the
 * JSON keys. certOptions nests as a JSON object and is left out while null; unset ports and flags
 * are written as 0.
 */
package cn.org.bjca.gate.gateway.beans;

/**
 * Setup of an SRP proxy channel, sent to the gateway library as JSON.
 */
public class InitData {

    private CertOptions certOptions;
    private int flags;
    private String host;
    private String localIP;
    private int localPort;
    private int port;

    public void setCertOptions(CertOptions certOptions) {
        this.certOptions = certOptions;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
