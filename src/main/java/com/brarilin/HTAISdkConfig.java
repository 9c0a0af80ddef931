/*
 * Immutable SDK settings, filled through the nested Builder's chained setters and fixed when
 * build() passes the builder to the private constructor. Fields never set keep Java defaults: null
 * strings, false flags and a log level of 0.
 */
package com.brarilin;

/**
 * HT AI Chat SDK configuration.
 */
public class HTAISdkConfig {

    public final String serverUrl;
    public final String sdkKey;
    public final String loginId;
    public final String password;
    public final String ticket;
    public final String agentId;
    public final String appId;
    public final boolean logEnabled;
    public final int logLevel;
    public final boolean embedded;

    /**
     * Copies each builder field once, so changing the builder afterwards does not alter a config
     * that was already built.
     */
    private HTAISdkConfig(Builder builder) {
        this.serverUrl = builder.serverUrl;
        this.sdkKey = builder.sdkKey;
        this.loginId = builder.loginId;
        this.password = builder.password;
        this.ticket = builder.ticket;
        this.agentId = builder.agentId;
        this.appId = builder.agentId;
        this.logEnabled = builder.logEnabled;
        this.logLevel = builder.logLevel;
        this.embedded = builder.embedded;
    }

    /**
     * Every setter returns the same builder for chaining, and calling a setter twice keeps the
     * last value.
     */
    public static class Builder {
        private String serverUrl;
        private String sdkKey;
        private String loginId;
        private String password;
        private String ticket;
        private String agentId;
        private boolean logEnabled;
        private int logLevel;
        private boolean embedded;

        public Builder serverUrl(String v) { this.serverUrl = v; return this; }
        public Builder sdkKey(String v) { this.sdkKey = v; return this; }
        public Builder loginId(String v) { this.loginId = v; return this; }
        public Builder password(String v) { this.password = v; return this; }
        public Builder ticket(String v) { this.ticket = v; return this; }
        public Builder agentId(String v) { this.agentId = v; return this; }
        public Builder appId(String v) { this.agentId = v; return this; }
        public Builder logEnabled(boolean v) { this.logEnabled = v; return this; }
        public Builder logLevel(int v) { this.logLevel = v; return this; }
        public Builder embedded(boolean v) { this.embedded = v; return this; }

        /**
         * Performs no validation, so missing values stay null; each call returns a new config that
         * reflects the builder's state at that moment.
         */
        public HTAISdkConfig build() {
            return new HTAISdkConfig(this);
        }
    }
}
