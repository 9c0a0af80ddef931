package com.oa8000.emoji;

/**
 * One emoji of the input board: its name in the text ("[微笑]" / "[Smile]") and its image.
 */
public class EmojiBean {
    private String emojiName;
    private String emojiNameEn;
    private int emojiRes;

    public EmojiBean(String emojiName, String emojiNameEn, int emojiRes) {
        this.emojiName = emojiName;
        this.emojiNameEn = emojiNameEn;
        this.emojiRes = emojiRes;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public String getEmojiNameEn() {
        return emojiNameEn;
    }

    public int getEmojiRes() {
        return emojiRes;
    }
}
