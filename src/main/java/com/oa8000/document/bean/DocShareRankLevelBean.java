/*
 * Carries one integer rank level, which reads 0 until setRankLevel is called.
 */
package com.oa8000.document.bean;

public class DocShareRankLevelBean {
    private int rankLevel;

    public int getRankLevel() {
        return rankLevel;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }
}
