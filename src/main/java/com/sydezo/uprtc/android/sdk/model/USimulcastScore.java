package com.sydezo.uprtc.android.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Score of one simulcast encoding of a track.
 */
public class USimulcastScore {
    private int index;
    private int score;

    public USimulcastScore() {
    }

    /**
     * One entry of a "scores" array: {"encodingIdx": n, "score": s}.
     */
    public USimulcastScore(JSONObject json) throws JSONException {
        this.score = json.getInt("score");
        this.index = json.optInt("encodingIdx", 0);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "USimulcastScore{index=" + index + ", score=" + score + '}';
    }
}
