/*
 * Reads Markdown flags from a message's extra data and offers two text helpers. One finds where
 * text that may be cut off ends inside an unclosed code fence or table; the other strips syntax
 * for one-line previews. The string-based flag checks go through field, which parses the extra as
 * JSON and turns absence or parse failure into an empty string, so callers get neither null nor an
 * exception.
 */
package com.oa8000.chat.chatPage.qa;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared Markdown/stream markers read from message extras. */
public final class QaMarkdown {
    private QaMarkdown() {
    }

    public static boolean isMarkdown(String extra) {
        return "markdown".equals(field(extra, "format"));
    }

    /**
     * A Map is checked directly for format equal to markdown, and a String goes through JSON
     * parsing; anything else, null included, is false.
     */
    public static boolean isMarkdown(Object extra) {
        return extra instanceof Map
                ? "markdown".equals(((Map<?, ?>) extra).get("format"))
                : extra instanceof String && isMarkdown((String) extra);
    }

    public static String streamId(String extra) {
        return field(extra, "streamId");
    }

    /** Returns the start of a fence/table that is still incomplete, or -1. */
    public static int incompleteStart(String text) {
        Pattern fence = Pattern.compile("^ {0,3}(`{3,}|~{3,})(.*)$");
        int start = -1;
        int candidate = -1;
        int offset = 0;
        char marker = 0;
        int width = 0;
        // Limit -1 keeps a trailing empty line, and each line adds 1 to offset for its removed
        // newline, so offsets index into text. Example: in "a\n|x|y|\n|--" the pipe run starts at
        // offset 2, and 2 is returned because the text has no final newline.
        for (String line : text.split("\n", -1)) {
            Matcher m = fence.matcher(line);
            if (m.matches()) {
                String run = m.group(1);
                if (start < 0) {
                    start = offset;
                    marker = run.charAt(0);
                    width = run.length();
                } else if (run.charAt(0) == marker && run.length() >= width && m.group(2).trim().isEmpty()) {
                    start = -1;
                }
            }
            // Table rows are tracked only outside fences; blank lines keep the current candidate,
            // and any other line without a pipe drops it.
            if (start < 0 && line.contains("|")) {
                if (candidate < 0) {
                    candidate = offset;
                }
            } else if (!line.isEmpty()) {
                candidate = -1;
            }
            offset += line.length() + 1;
        }
        // An open fence wins; otherwise a trailing newline makes the last table row count as
        // complete, so -1 is returned.
        return start >= 0 ? start : (text.endsWith("\n") ? -1 : candidate);
    }

    private static String field(String extra, String key) {
        if (extra == null || extra.isEmpty()) {
            return "";
        }
        try {
            JSONObject o = JSON.parseObject(extra);
            String value = o == null ? null : o.getString(key);
            return value == null ? "" : value;
        } catch (RuntimeException ignore) {
            return "";
        }
    }

    /** Removes Markdown syntax for compact chat/history previews. */
    public static String preview(String markdown) {
        if (markdown == null) {
            return "";
        }
        // Order matters: fence lines and links go first, then line prefixes and table separator
        // rows, then inline markers, and last all whitespace and pipes collapse to one space.
        // Example: "# Title\n**bold** [a](u)" becomes "Title bold a".
        return markdown.replaceAll("(?m)^\\s*(`{3,}|~{3,}).*$", "")
                .replaceAll("!?\\[([^\\]]*)\\]\\([^)]*\\)", "$1")
                .replaceAll("(?m)^\\s{0,3}(#{1,6}\\s+|>\\s?|[-+*]\\s+|\\d+[.)]\\s+)", "")
                .replaceAll("(?m)^\\s*\\|?\\s*:?-{3,}:?\\s*(\\|\\s*:?-{3,}:?\\s*)*\\|?\\s*$", "")
                .replaceAll("(\\*\\*|__|~~|`)", "")
                .replaceAll("\\*([^*\\n]+)\\*", "$1")
                .replaceAll("(?<!\\w)_([^_\\n]+)_(?!\\w)", "$1")
                .replaceAll("[\\s|]+", " ")
                .trim();
    }
}
