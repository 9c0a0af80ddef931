package com.brarilin.core.storage;

/** One stored session, as listed for a storage space. */
public class HTAISessionSummary {
    public final String sessionID;
    public final String title;
    public final long updatedAt;

    HTAISessionSummary(String sessionID, String title, long updatedAt) {
        this.sessionID = sessionID;
        this.title = title;
        this.updatedAt = updatedAt;
    }
}
