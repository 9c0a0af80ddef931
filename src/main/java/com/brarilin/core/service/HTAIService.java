package com.brarilin.core.service;

import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;

import org.json.JSONObject;

/**
 * Backend that answers a session: the last user message is the turn to answer, and the session
 * already ends with the assistant placeholder that {@link HTAIClient} appended.
 */
public interface HTAIService {

    interface ChunkCallback {
        void onChunk(String chunk, boolean isFinal);
    }

    interface CompletionCallback {
        /** message is null when the service keeps no message of its own. */
        void onComplete(HTAIMessage message, Exception error);
    }

    interface CardCallback {
        /** A rich card the answer carries, with its instance id and revision (-1 if none). */
        void onCard(JSONObject card, String cardInstanceId, int rev);
    }

    void sendSession(HTAISession session, ChunkCallback chunkCallback, CompletionCallback completionCallback);

    /** A service without cards answers as {@link #sendSession(HTAISession, ChunkCallback, CompletionCallback)}. */
    default void sendSession(HTAISession session, ChunkCallback chunkCallback,
                             CompletionCallback completionCallback, CardCallback cardCallback) {
        sendSession(session, chunkCallback, completionCallback);
    }

    void cancelCurrentRequest();
}
