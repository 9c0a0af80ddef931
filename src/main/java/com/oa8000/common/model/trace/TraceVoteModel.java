package com.oa8000.common.model.trace;

/**
 * 流程投票Model
 * <p>Title:TraceVoteModel</p>
 * <p>Description:流程投票Model</p>
 */
public class TraceVoteModel {
    /**
     * 投票ID
     */
    private String voteId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 投票结果
     */
    private String voteResult;

    /**
     * 备注
     */
    private String voteRemark;

    /**
     * 流程实例索引表ID
     */
    private String traceIndexId;

    /**
     * Sets only voteId. userId, voteResult, voteRemark and traceIndexId stay null.
     */
    public TraceVoteModel(String voteId) {
        this.voteId = voteId;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public TraceVoteModel() {
    }

    /**
     * 构造器
     *
     * @param voteId       投票ID
     * @param userId       用户ID
     * @param voteResult   投票结果
     * @param voteRemark   备注
     * @param traceIndexId 流程实例索引表ID
     */
    public TraceVoteModel(String voteId, String userId, String voteResult, String voteRemark, String traceIndexId) {
        // All five parameters are Strings, so arguments passed in the wrong order still compile
        // and are stored in the wrong fields.
        this.voteId = voteId;
        this.userId = userId;
        this.voteResult = voteResult;
        this.voteRemark = voteRemark;
        this.traceIndexId = traceIndexId;
    }

    /**
     * 获取投票ID
     *
     * @return 投票ID
     */
    public String getVoteId() {
        return voteId;
    }

    /**
     * 设置投票ID
     *
     * @param voteId 投票ID
     */
    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户ID
     *
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取投票结果
     *
     * @return 投票结果
     */
    public String getVoteResult() {
        return voteResult;
    }

    /**
     * 设置投票结果
     *
     * @param voteResult 投票结果
     */
    public void setVoteResult(String voteResult) {
        // Any string is accepted, null included. No check against a fixed set of results is made
        // here.
        this.voteResult = voteResult;
    }

    /**
     * 获取备注
     *
     * @return 备注
     */
    public String getVoteRemark() {
        return voteRemark;
    }

    /**
     * 设置备注
     *
     * @param voteRemark 备注
     */
    public void setVoteRemark(String voteRemark) {
        this.voteRemark = voteRemark;
    }

    /**
     * 获取流程实例索引表ID
     *
     * @return 流程实例索引表ID
     */
    public String getTraceIndexId() {
        return traceIndexId;
    }

    /**
     * 设置流程实例索引表ID
     *
     * @param traceIndexId 流程实例索引表ID
     */
    public void setTraceIndexId(String traceIndexId) {
        // Stored as given. Nothing here checks that the id refers to an existing trace instance.
        this.traceIndexId = traceIndexId;
    }
}
