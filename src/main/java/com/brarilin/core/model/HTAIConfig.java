/*
 * Immutable settings for an AI client, made only through the nested Builder, which starts from
 * defaults and is turned into a read-only snapshot by build().
 */
package com.brarilin.core.model;

/**
 * HT AI 配置
 */
public class HTAIConfig {

    // ---- 字段 ----
    private final String apiKey;
    private final String baseURL;
    private final String modelID;
    private final String systemPrompt;
    private final int maxTokens;
    private final long timeoutMs;

    /**
     * Copies the builder's current values into final fields, so later setter calls on the same
     * builder do not change a config that is already built.
     */
    private HTAIConfig(Builder b) {
        this.apiKey = b.apiKey;
        this.baseURL = b.baseURL;
        this.modelID = b.modelID;
        this.systemPrompt = b.systemPrompt;
        this.maxTokens = b.maxTokens;
        this.timeoutMs = b.timeoutMs;
    }

    // ---- Getters ----

    public String getApiKey() { return apiKey; }
    public String getBaseURL() { return baseURL; }
    public String getModelID() { return modelID; }

    /** 可选，未设置时为 null */
    public String getSystemPrompt() { return systemPrompt; }

    public int getMaxTokens() { return maxTokens; }
    public long getTimeoutMs() { return timeoutMs; }

    // ---- Builder ----

    public static class Builder {
        /**
         * Defaults used when a setter is never called: empty strings for the three identifiers, no
         * system prompt, 2048 tokens and a 60,000 ms (60 s) timeout. Nothing is validated, so
         * build() succeeds even if every value is left at its default.
         */
        private String apiKey = "";
        private String baseURL = "";
        private String modelID = "";
        private String systemPrompt = null;
        private int maxTokens = 2048;
        private long timeoutMs = 60_000L;

        /**
         * Each setter overwrites the previous value, including with null, and returns the same
         * builder so calls can be chained.
         */
        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder baseURL(String baseURL) {
            this.baseURL = baseURL;
            return this;
        }

        public Builder modelID(String modelID) {
            this.modelID = modelID;
            return this;
        }

        /** 可选 */
        public Builder systemPrompt(String systemPrompt) {
            this.systemPrompt = systemPrompt;
            return this;
        }

        public Builder maxTokens(int maxTokens) {
            this.maxTokens = maxTokens;
            return this;
        }

        public Builder timeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        /**
         * Every call returns a new instance, so one builder can produce several configs that
         * differ only in the values changed between calls.
         */
        public HTAIConfig build() {
            return new HTAIConfig(this);
        }
    }
}
