/*
 * Keeps one table of emoji entries and uses a single bracket-token pattern both to render emoji
 * and to translate their names. text2Emoji scans the text for tokens, looks each up with find in
 * either language, and lays an image span over every match. getEmoji2Language scans the same way
 * but rewrites each known token into the chosen language's name. The list's order sets both the
 * board order and which entry wins in find.
 */
package com.oa8000.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.oa8000.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji table, and the text helpers that turn "[name]" tokens into emoji images or into the
 * name of the other language.
 */
public class EmojiUtils {
    /**
     * A '[' is followed by 1 to 12 characters that are not brackets, then ']'. "[Surprised]" has 9
     * inner characters and matches. In "[[Smile]" the first '[' cannot start a match, so "[Smile]"
     * is found from index 1.
     */
    private static final Pattern EMOJI_TOKEN = Pattern.compile("\\[[^\\[\\]]{1,12}\\]");
    private static final List<EmojiBean> EMOJIS = new ArrayList<>();

    static {
        EMOJIS.add(new EmojiBean("[微笑]", "[Smile]", R.drawable.emoji_smile));
        EMOJIS.add(new EmojiBean("[大笑]", "[Laugh]", R.drawable.emoji_laugh));
        EMOJIS.add(new EmojiBean("[难过]", "[Sad]", R.drawable.emoji_sad));
        EMOJIS.add(new EmojiBean("[生气]", "[Angry]", R.drawable.emoji_angry));
        EMOJIS.add(new EmojiBean("[惊讶]", "[Surprised]", R.drawable.emoji_surprised));
        EMOJIS.add(new EmojiBean("[点赞]", "[ThumbsUp]", R.drawable.emoji_thumbs_up));
        EMOJIS.add(new EmojiBean("[爱心]", "[Heart]", R.drawable.emoji_heart));
        EMOJIS.add(new EmojiBean("[握手]", "[Handshake]", R.drawable.emoji_handshake));
    }

    /**
     * Returns the shared list itself, so adding or removing entries through it changes find and
     * every board built afterwards.
     */
    public static List<EmojiBean> getEmojiList() {
        return EMOJIS;
    }

    /**
     * Linear search over both names; the first entry with either name matching wins. An unknown
     * token or null gives null.
     */
    private static EmojiBean find(String token) {
        for (EmojiBean bean : EMOJIS) {
            if (bean.getEmojiName().equals(token) || bean.getEmojiNameEn().equals(token)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Every known "[name]" token of either language becomes an image span of the text's size.
     */
    public static SpannableString text2Emoji(Context context, String text, float textSize) {
        // Null text becomes an empty string, so the result is never null.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EMOJI_TOKEN.matcher(spannable);
        while (matcher.find()) {
            EmojiBean bean = find(matcher.group());
            if (bean == null) {
                // Unknown bracket text such as "[note]" stays as plain text.
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, bean.getEmojiRes());
            if (drawable == null) {
                continue;
            }
            // The image is 1.2 times the text size, truncated. A textSize of 40 gives size 48, so
            // each emoji is a 48 by 48 square.
            int size = (int) (textSize * 1.2f);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Rewrites each known token into the name of the given language ("EN" for English, else
     * Chinese).
     */
    public static CharSequence getEmoji2Language(String text, String language) {
        if (text == null) {
            // Null text returns an empty string rather than null.
            return "";
        }
        Matcher matcher = EMOJI_TOKEN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            EmojiBean bean = find(matcher.group());
            // Only the exact string "EN" selects English; any other value, null included, yields
            // the Chinese name. Unknown tokens are written back unchanged.
            String name = bean == null ? matcher.group() : ("EN".equals(language) ? bean.getEmojiNameEn() : bean.getEmojiName());
            // quoteReplacement stops a '$' or '\' in a name from being read as a group reference.
            matcher.appendReplacement(out, Matcher.quoteReplacement(name));
        }
        // Copies the text after the last match, or the whole text when nothing matched.
        matcher.appendTail(out);
        return out.toString();
    }
}
