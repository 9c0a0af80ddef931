/*
 * Holds one chat message: a fixed identity (ID, role, timestamp) plus mutable content and side
 * data that change as the message streams, is sent and is rendered. Static factories fix the role
 * and attach images, file attachments or card DSL, and setters update later state such as the
 * streaming flag, token counts, send failure, server ID and sequence number. The kind of message
 * is derived rather than stored: it is a card when cardJson is non-empty and a voice message when
 * voiceDuration is positive. During streaming, text grows through appendContent. The class has no
 * synchronization of its own.
 */
package com.brarilin.core.model;

import android.graphics.Bitmap;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * HT AI 消息数据
 */
public class HTAIMessage {

    // ---- Role 枚举 ----

    public enum Role {
        USER,       // 用户
        ASSISTANT,  // AI 助手
        SYSTEM      // 系统
    }

    // ---- 字段 ----

    private final String messageID;
    private final Role   role;
    private final Date   timestamp;
    /**
     * Not final, unlike the identity fields, because streaming and setContent replace it after
     * construction.
     */
    private       String content;

    /** 图片 Bitmap 列表 */
    private List<Bitmap> images;

    /** 文件附件列表 */
    private List<HTAIFileAttachment> attachments;

    /** 消息是否正在流式输出 */
    private boolean isStreaming = false;

    // ---- AI UI 卡片 DSL ----

    /** AI 生成的 UI 卡片 DSL JSON 字符串；为空表示普通文字消息 */
    private String cardJson;

    /** 卡片 DSL rev（默认 -1） */
    private int cardRev = -1;

    /** true 表示该卡片来自历史消息。默认 false。 */
    private boolean cardFromHistory = false;

    // ---- 语音元数据 ----

    /** 语音消息时长（秒），> 0 表示这是一条语音消息 */
    private double voiceDuration = 0;

    // ---- Token 统计 ----

    /** 本条消息消耗的总 token */
    private int tokensUsed = 0;

    /** prompt token 拆分 */
    private int promptTokens = 0;

    /** completion token 拆分 */
    private int completionTokens = 0;

    /** token 数据来源 */
    private int tokenSource = 0;

    // ---- 发送状态 ----

    /** 消息是否发送失败 */
    private boolean sendFailed = false;

    // ---- 服务端消息 ID ----

    /** 服务端消息 ID */
    private String serverMessageId;

    // ---- 消息序号 ----

    /** 消息序号 */
    private long seq = 0L;

    // ---- 构造 ----

    /**
     * 基础构造；messageID / timestamp 为 null 时使用默认值（UUID + now），content 为 null 时为空串。
     */
    public HTAIMessage(Role role, String content, String messageID, Date timestamp) {
        // A null ID gets a random UUID and a null timestamp gets the current time, so neither
        // field is ever null. An empty ID string is kept as it is, which is why cardMessage maps
        // "" to null before calling this.
        this.messageID = messageID != null ? messageID : UUID.randomUUID().toString();
        this.role      = role;
        // Starting from "" lets appendContent add the first streamed chunk without a null check.
        this.content   = content != null ? content : "";
        this.timestamp = timestamp != null ? timestamp : new Date();
    }

    /** 无参 messageID + timestamp 的便捷构造（默认 UUID + now） */
    public HTAIMessage(Role role, String content) {
        this(role, content, null, null);
    }

    // ---- 便捷静态工厂 ----

    /** 用户消息：不带图片 */
    public static HTAIMessage userMessage(String content) {
        return new HTAIMessage(Role.USER, content);
    }

    /** 用户消息：带图片 */
    public static HTAIMessage userMessage(String content, List<Bitmap> images) {
        HTAIMessage m = new HTAIMessage(Role.USER, content);
        // The images list is stored as given, not copied.
        m.images = images;
        return m;
    }

    /** 用户消息：带图片 + 附件 */
    public static HTAIMessage userMessage(String content, List<Bitmap> images,
                                          List<HTAIFileAttachment> attachments) {
        HTAIMessage m = new HTAIMessage(Role.USER, content);
        m.images      = images;
        m.attachments = attachments;
        return m;
    }

    /** 助手消息 */
    public static HTAIMessage assistantMessage(String content) {
        return new HTAIMessage(Role.ASSISTANT, content);
    }

    /** AI 卡片消息：assistant 角色，content 为空，cardJson 承载 DSL */
    public static HTAIMessage cardMessage(String cardJson) {
        // Content is empty and the card is carried only by cardJson. Passing null or "" gives an
        // assistant message with no text for which isCard() is false.
        HTAIMessage m = new HTAIMessage(Role.ASSISTANT, "");
        m.cardJson = cardJson;
        return m;
    }

    /** AI 卡片消息(透传 messageId / 时间)
     *  messageId/createdAt 为空时退回默认(UUID + now)。 */
    public static HTAIMessage cardMessage(String cardJson, String messageId, Date createdAt) {
        // An empty messageId is turned into null so the constructor generates a UUID; a null
        // createdAt becomes the current time.
        HTAIMessage m = new HTAIMessage(Role.ASSISTANT, "",
                (messageId != null && !messageId.isEmpty()) ? messageId : null, createdAt);
        m.cardJson = cardJson;
        return m;
    }

    /** 系统消息 */
    public static HTAIMessage systemMessage(String content) {
        return new HTAIMessage(Role.SYSTEM, content);
    }

    // ---- Getters / Setters ----

    public String getMessageID() {
        return messageID;
    }

    public Role getRole() {
        return role;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Bitmap> getImages() {
        return images;
    }

    public void setImages(List<Bitmap> images) {
        this.images = images;
    }

    public List<HTAIFileAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<HTAIFileAttachment> attachments) {
        this.attachments = attachments;
    }

    public boolean isStreaming() {
        return isStreaming;
    }

    public void setStreaming(boolean isStreaming) {
        this.isStreaming = isStreaming;
    }

    public String getCardJson() {
        return cardJson;
    }

    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    /** 是否为卡片消息（cardJson 非空） */
    public boolean isCard() {
        // Both null and "" count as "not a card".
        return cardJson != null && !cardJson.isEmpty();
    }

    public int getCardRev() {
        return cardRev;
    }

    public void setCardRev(int cardRev) {
        this.cardRev = cardRev;
    }

    public boolean isCardFromHistory() {
        return cardFromHistory;
    }

    public void setCardFromHistory(boolean cardFromHistory) {
        this.cardFromHistory = cardFromHistory;
    }

    public double getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(double voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    /** 便捷属性 */
    public boolean isVoice() {
        // Only a strictly positive duration counts; 0 and negative values do not.
        return voiceDuration > 0;
    }

    public int getTokensUsed() {
        return tokensUsed;
    }

    public void setTokensUsed(int tokensUsed) {
        this.tokensUsed = tokensUsed;
    }

    public int getPromptTokens() {
        return promptTokens;
    }

    public void setPromptTokens(int promptTokens) {
        this.promptTokens = promptTokens;
    }

    public int getCompletionTokens() {
        return completionTokens;
    }

    public void setCompletionTokens(int completionTokens) {
        this.completionTokens = completionTokens;
    }

    public int getTokenSource() {
        return tokenSource;
    }

    public void setTokenSource(int tokenSource) {
        this.tokenSource = tokenSource;
    }

    public boolean isSendFailed() {
        return sendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        this.sendFailed = sendFailed;
    }

    public String getServerMessageId() {
        return serverMessageId;
    }

    public void setServerMessageId(String serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    // ---- 流式输出追加内容 ----

    public void appendContent(String delta) {
        // Concatenates onto the existing text, for example "Hel" followed by "lo" gives "Hello".
        // Each call builds a new String.
        this.content += delta;
    }
}
