/*
 * Turns one message's markdown-like text into an ordered list of HTAIMarkdownBlock values of type
 * TEXT, CODE, BLOCKQUOTE, HR or TABLE. parseBlocks reads the text line by line as a small state
 * machine, with flags for math, fenced code, quote and table. A line that opens a different kind
 * of block first flushes whatever is pending, so blocks keep their source order. Ordinary lines
 * are styled by processLine and gathered into one SpannableStringBuilder, which becomes a single
 * TEXT block when flushed. Inline styling runs a fixed sequence of regex passes that strip markers
 * and attach Android spans; $$ math is emitted as a CODE block with language "math".
 */
package com.brarilin.core.markdown;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将单条消息文本转换成 Markdown block 列表。
 *
 * 支持：H1-H6、加粗、斜体、加粗斜体、中划线、下划线
 * 行内代码 `code`、==高亮==、多级列表（含混合层级）、
 * 引用块（含嵌套）、分割线、
 * 代码块支持 ` 与 ~ 围栏（可嵌套），以及行内公式 $...$ 和块级公式 $$...$$
 */
public final class HTAIMarkdownParser {

    private HTAIMarkdownParser() {}

    // ── 字号常量 ──
    private static final int[] SP_H      = {22, 18, 16, 15, 14, 13};
    private static final int   SP_BODY   = 15;

    // ── 颜色常量 ──
    private static final int COLOR_CODE_BG   = 0xFFE8E8EA;
    private static final int COLOR_SECONDARY = 0xFF888888;
    /**
     * Colours are ARGB ints. The highlight has a low alpha byte so the text under it stays
     * visible; the other colours are opaque.
     */
    private static final int COLOR_HIGHLIGHT = 0x59FFEB3B;
    private static final int COLOR_LINK      = 0xFF1E6FE0;

    // ── Flag ──
    private static final int FLAG = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    // ── 预编译正则 ──
    private static final Pattern INLINE_CODE   = Pattern.compile("`([^`\n]+)`");
    /**
     * The content between single dollars must be non-empty and on one line, so a lone "$$" does
     * not match here.
     */
    private static final Pattern INLINE_MATH   = Pattern.compile("\\$([^$\n]+?)\\$");
    /**
     * BOLD_ITALIC runs before BOLD. This lets "***x***" be consumed whole instead of BOLD taking
     * "**" pairs and leaving stray asterisks.
     */
    private static final Pattern BOLD_ITALIC = Pattern.compile("\\*{3}(.+?)\\*{3}");
    private static final Pattern BOLD        = Pattern.compile("\\*{2}(.+?)\\*{2}");
    /**
     * The lookarounds reject a single asterisk that touches another asterisk, so leftover "**"
     * pairs are not read as italic.
     */
    private static final Pattern ITALIC     = Pattern.compile("(?<!\\*)\\*([^*\n]+)\\*(?!\\*)");
    private static final Pattern STRIKE     = Pattern.compile("~~(.+?)~~");
    private static final Pattern UNDERLINE  = Pattern.compile("<u>(.+?)</u>");
    private static final Pattern HIGHLIGHT  = Pattern.compile("==(.+?)==");
    /**
     * Only http and https targets qualify, and the target cannot contain ')' or whitespace.
     */
    private static final Pattern LINK       = Pattern.compile("\\[([^\\]]+)\\]\\((https?://[^)\\s]+)\\)");
    private static final Pattern BARE_URL   = Pattern.compile("https?://[A-Za-z0-9\\-._:/?#\\[\\]@!$&+,;=%]+");
    /**
     * Requires at least one whitespace character after the dot, so "3.x" is not a list item.
     */
    private static final Pattern OL_ITEM    = Pattern.compile("^(\\d+)\\.\\s+(.*)");
    /**
     * The whole trimmed line must be three or more of one character. Spaced forms such as "- - -"
     * do not match.
     */
    private static final Pattern HR         = Pattern.compile("^(-{3,}|\\*{3,}|_{3,})$");

    // ── 围栏（代码块）解析：描述一个 ```/~~~ 标记 ──
    private static final class Fence {
        char ch;     // '`' 或 '~'
        int  len;    // 标记长度（>=3）
        String info; // info string
    }

    /**
     * 解析围栏行，识别 ``` 或 ~~~（允许 0-3 个前导空格）。
     */
    private static Fence parseFence(String line) {
        int n = line.length();
        int i = 0;
        int indent = 0;
        // At most three leading spaces are consumed. A fourth space is then tested as the marker
        // and fails, so a line indented by four spaces gives null.
        while (i < n && line.charAt(i) == ' ' && indent < 3) { i++; indent++; }
        if (i >= n) return null;
        char c = line.charAt(i);
        if (c != '`' && c != '~') return null;
        int start = i;
        while (i < n && line.charAt(i) == c) i++;
        int len = i - start;
        // Runs shorter than three, such as "``", are not fences. This keeps lines like "`x`" out
        // of code mode.
        if (len < 3) return null;
        Fence f = new Fence();
        f.ch = c;
        f.len = len;
        // The info string is everything after the marker run, trimmed. For example, "~~~~ py "
        // gives ch '~', len 4, info "py".
        f.info = line.substring(i).trim();
        return f;
    }

    // ── 单条消息 → block 列表 ─────────────────────────────────────

    public static List<HTAIMarkdownBlock> parseBlocks(String text) {
        // Null or empty input yields an empty list, not null.
        List<HTAIMarkdownBlock> blocks = new ArrayList<>();
        if (text == null || text.isEmpty()) return blocks;

        SpannableStringBuilder textBuffer = new SpannableStringBuilder();

        boolean      inCode    = false;
        boolean      inMath    = false;
        StringBuilder codeBuf  = new StringBuilder();
        StringBuilder mathBuf  = new StringBuilder();
        String       codeLang  = null;
        // 围栏开始的字符与最小标记长度，用于识别关闭围栏
        char         codeFenceCh  = 0;
        int          codeFenceLen = 0;

        boolean inTable = false;
        List<String> tableLines = new ArrayList<>();

        boolean inQuote = false;
        StringBuilder quoteBuf = new StringBuilder();
        int quoteDepth = 0;

        // The -1 limit keeps trailing empty strings. Blank lines therefore survive inside code and
        // math, where they are kept as content.
        for (String rawLine : text.split("\n", -1)) {

            // ── 块级公式 $$ ... $$────────────────────────
            if (!inCode && rawLine.trim().equals("$$")) {
                if (!inMath) {
                    if (inQuote) {
                        // Any open quote and table are closed, and pending text is flushed, before
                        // math starts; this keeps block order.
                        flushQuote(quoteBuf.toString(), quoteDepth, blocks);
                        quoteBuf.setLength(0); quoteDepth = 0; inQuote = false;
                    }
                    if (inTable) {
                        inTable = false;
                        flushTable(tableLines, blocks);
                        tableLines.clear();
                    }
                    inMath = true;
                    mathBuf.setLength(0);
                    flushText(textBuffer, blocks);
                    // flushText copies the buffer, so a fresh builder is needed for the next TEXT
                    // block to start empty.
                    textBuffer = new SpannableStringBuilder();
                } else {
                    inMath = false;
                    addCodeBlock(blocks, mathBuf.toString(), "math");
                }
                continue;
            }
            if (inMath) {
                // The separator is only added once the buffer has content, so blank lines at the
                // very start of a math block vanish.
                if (mathBuf.length() > 0) mathBuf.append("\n");
                mathBuf.append(rawLine);
                continue;
            }

            // ── 代码块 ``` / ~~~──────────────────────────
            Fence fence = parseFence(rawLine);
            if (fence != null && !inCode) {
                if (inQuote) {
                    flushQuote(quoteBuf.toString(), quoteDepth, blocks);
                    quoteBuf.setLength(0); quoteDepth = 0; inQuote = false;
                }
                if (inTable) {
                    inTable = false;
                    flushTable(tableLines, blocks);
                    tableLines.clear();
                }
                inCode = true;
                codeBuf.setLength(0);
                codeFenceCh  = fence.ch;
                codeFenceLen = fence.len;
                // An empty info string becomes null, which marks the block as unlabelled.
                codeLang = fence.info.isEmpty() ? null : fence.info;
                flushText(textBuffer, blocks);
                textBuffer = new SpannableStringBuilder();
                continue;
            }
            // 关闭围栏：与开始围栏使用同一字符、长度不小于开始长度、且无 info string
            if (fence != null && inCode
                    && fence.ch == codeFenceCh
                    && fence.len >= codeFenceLen
                    && fence.info.isEmpty()) {
                inCode = false;
                addCodeBlock(blocks, codeBuf.toString(), codeLang);
                // The fence state is cleared so the next opening fence sets its own character and
                // length.
                codeLang = null; codeFenceCh = 0; codeFenceLen = 0;
                continue;
            }
            // A fence line that fails the closing test is kept as code text. Examples are ```
            // inside a block opened with ````, ~~~ inside ```, or a fence carrying an info string.
            if (inCode) {
                if (codeBuf.length() > 0) codeBuf.append("\n");
                codeBuf.append(rawLine);
                continue;
            }

            // ── 引用块（多层）────────────────────────────
            if (rawLine.trim().startsWith(">")) {
                if (!inQuote) {
                    flushText(textBuffer, blocks);
                    textBuffer = new SpannableStringBuilder();
                    inQuote = true;
                    quoteBuf.setLength(0);
                    quoteDepth = 0;
                }
                // Each ">" adds one level and drops one following space. For example, "> > x" and
                // ">>x" both give depth 2 and inner text "x".
                int lineDepth = 0;
                String inner = rawLine.trim();
                while (inner.startsWith(">")) {
                    lineDepth++;
                    inner = inner.substring(1);
                    if (inner.startsWith(" ")) inner = inner.substring(1);
                }
                // The block depth is the deepest line seen. Lines of different depths merge into
                // one block, and per-line depth is not kept.
                if (lineDepth > quoteDepth) quoteDepth = lineDepth;
                if (quoteBuf.length() > 0) quoteBuf.append("\n");
                quoteBuf.append(inner);
                continue;
            } else if (inQuote) {
                // Any line that is not a quote line, including a blank one, ends the quote.
                flushQuote(quoteBuf.toString(), quoteDepth, blocks);
                quoteBuf.setLength(0);
                quoteDepth = 0; inQuote = false;
            }

            // ── 表格 ─────────────────────────────────────
            if (rawLine.trim().startsWith("|")) {
                if (!inTable) {
                    flushText(textBuffer, blocks);
                    textBuffer = new SpannableStringBuilder();
                    inTable = true;
                    tableLines.clear();
                }
                tableLines.add(rawLine.trim());
                continue;
            } else if (inTable) {
                inTable = false;
                flushTable(tableLines, blocks);
                tableLines.clear();
            }

            // ── 空行跳过 ─────────────────────────────────
            if (rawLine.trim().isEmpty()) continue;

            // ── 分割线 ───────────────────────────────────
            if (isHR(rawLine.trim())) {
                // A rule ends the current TEXT block, so text before and after it becomes separate
                // blocks.
                flushText(textBuffer, blocks);
                textBuffer = new SpannableStringBuilder();
                HTAIMarkdownBlock hr = new HTAIMarkdownBlock();
                hr.type = HTAIMarkdownBlock.Type.HR;
                blocks.add(hr);
                continue;
            }

            // ── 普通行：追加到 textBuffer ─────────────────
            processLine(rawLine, textBuffer);
        }

        // ── 收尾 flush ───────────────────────────────────
        if (inCode)       addCodeBlock(blocks, codeBuf.toString(), codeLang);
        if (inTable && !tableLines.isEmpty()) flushTable(tableLines, blocks);
        if (inMath)       addCodeBlock(blocks, mathBuf.toString(), "math");
        if (inQuote)      flushQuote(quoteBuf.toString(), quoteDepth, blocks);
        flushText(textBuffer, blocks);

        return blocks;
    }

    // ── 落地 ────────────────────────────────────────────────────

    private static void flushText(SpannableStringBuilder buf,
                                   List<HTAIMarkdownBlock> blocks) {
        // Each appended line ends with "\n", so trailing newlines are removed. A buffer holding
        // only newlines produces no block.
        trimTrailingNewlines(buf);
        if (buf.length() == 0) return;
        HTAIMarkdownBlock b = new HTAIMarkdownBlock();
        b.type = HTAIMarkdownBlock.Type.TEXT;
        b.attributedText = new SpannableStringBuilder(buf);
        blocks.add(b);
    }

    private static void flushQuote(String rawQuote, int depth,
                                    List<HTAIMarkdownBlock> blocks) {
        if (rawQuote == null || rawQuote.isEmpty()) return;
        SpannableStringBuilder quoteSpannable = new SpannableStringBuilder();
        // Each non-empty line is styled on its own, so inline markers cannot pair across lines.
        // Lines from a bare ">" are skipped.
        for (String line : rawQuote.split("\n", -1)) {
            if (line.isEmpty()) continue;
            SpannableStringBuilder sb = new SpannableStringBuilder(line);
            applyInline(sb);
            sb.append("\n");
            quoteSpannable.append(sb);
        }
        trimTrailingNewlines(quoteSpannable);
        if (quoteSpannable.length() == 0) return;
        HTAIMarkdownBlock b = new HTAIMarkdownBlock();
        b.type = HTAIMarkdownBlock.Type.BLOCKQUOTE;
        b.attributedText = quoteSpannable;
        b.quoteDepth = depth;
        blocks.add(b);
    }

    private static void flushTable(List<String> lines, List<HTAIMarkdownBlock> blocks) {
        // A table needs a header line plus at least one more line. A lone "|" row produces no
        // block.
        if (lines.size() < 2) return;
        List<String> headers = parseTableCells(lines.get(0));
        if (headers.isEmpty()) return;
        List<List<String>> rows = new ArrayList<>();
        for (int i = 1; i < lines.size(); i++) {
            String line = lines.get(i);
            // Separator lines are skipped wherever they appear after the header. Cells stay plain
            // strings with no inline styling, and rows with no cells are dropped.
            if (isTableSeparatorLine(line)) continue;
            List<String> cells = parseTableCells(line);
            if (!cells.isEmpty()) rows.add(cells);
        }
        HTAIMarkdownBlock b = new HTAIMarkdownBlock();
        b.type = HTAIMarkdownBlock.Type.TABLE;
        b.tableHeaders = headers;
        b.tableRows = rows;
        blocks.add(b);
    }

    private static List<String> parseTableCells(String line) {
        List<String> cells = new ArrayList<>();
        // The part before the leading "|" and an empty one after a closing "|" are skipped; empty
        // cells between are kept, so "| a | | c |" gives [a, , c]. Row lengths can differ from the
        // header.
        String[] parts = line.split("\\|", -1);
        for (int i = 1; i < parts.length; i++) {
            String cell = parts[i].trim();
            if (!cell.isEmpty() || i < parts.length - 1) {
                cells.add(cell);
            }
        }
        return cells;
    }

    private static boolean isTableSeparatorLine(String line) {
        // True for any line made only of pipes, dashes, colons and spaces. For example,
        // "|---|:--:|" and "| - |" both reduce to "".
        String compact = line.replace("|", "").replace("-", "").replace(":", "").trim();
        return compact.isEmpty();
    }

    private static void addCodeBlock(List<HTAIMarkdownBlock> blocks,
                                      String code, String language) {
        // language is null for unlabelled fences and "math" for $$ blocks.
        HTAIMarkdownBlock b = new HTAIMarkdownBlock();
        b.type = HTAIMarkdownBlock.Type.CODE;
        b.codeText = code;
        b.language = language;
        blocks.add(b);
    }

    // ── 行处理：写入 buf ────────────────────────────────────────

    private static void processLine(String rawLine, SpannableStringBuilder buf) {
        String line = rawLine.trim();
        if (line.isEmpty()) return;

        if (isHR(line)) return;

        // 标题
        if (rawLine.startsWith("###### ")) { appendHeader(rawLine.substring(7), SP_H[5], buf); return; }
        // Each heading level uses SP_H[level - 1]. The untrimmed line is tested, so "  # x" or
        // "#x" falls through to list or paragraph handling.
        if (rawLine.startsWith("##### "))  { appendHeader(rawLine.substring(6), SP_H[4], buf); return; }
        if (rawLine.startsWith("#### "))   { appendHeader(rawLine.substring(5), SP_H[3], buf); return; }
        if (rawLine.startsWith("### "))    { appendHeader(rawLine.substring(4), SP_H[2], buf); return; }
        if (rawLine.startsWith("## "))     { appendHeader(rawLine.substring(3), SP_H[1], buf); return; }
        if (rawLine.startsWith("# "))      { appendHeader(rawLine.substring(2), SP_H[0], buf); return; }

        // 多级列表（含混合缩进）
        String l = rawLine;
        // Every two leading spaces add one level, and a single leftover space is dropped. For
        // example, five spaces before "- a" give indent 2, which appendListItem renders as eight
        // spaces.
        int indent = 0;
        while (l.startsWith("  ")) { indent++; l = l.substring(2); }
        if (l.startsWith(" ")) l = l.substring(1);

        if (l.startsWith("- ") || l.startsWith("* ")) {
            String content = l.substring(2);
            // 任务列表 - [ ] / - [x]
            String bullet;
            // Task markers need a space after the bracket. "- [ ]" with nothing after it stays a
            // plain bullet showing "[ ]".
            if (content.startsWith("[ ] ")) { bullet = "☐ "; content = content.substring(4); }
            else if (content.startsWith("[x] ") || content.startsWith("[X] ")) { bullet = "☑ "; content = content.substring(4); }
            else bullet = "• ";
            appendListItem(bullet + content, indent, buf);
            return;
        }

        // 有序列表
        Matcher om = OL_ITEM.matcher(l);
        if (om.matches()) {
            // Items keep their own number and are rebuilt as "N. text", so "3.   x" becomes "3. x"
            // with no renumbering.
            appendListItem(om.group(1) + ". " + om.group(2), indent, buf);
            return;
        }

        // 裸 HTML 块（<div>, <br> 等）不渲染
        if (line.startsWith("<") && line.endsWith(">")
                && !(line.startsWith("<u>") && line.endsWith("</u>"))) return;

        // 脚注引用粗略移除
        if (line.startsWith("[^")) return;

        // This line is reached only after the heading and list checks fail. Before it, whole-line
        // tags are dropped unless the line is wrapped in <u>...</u>, and so are lines starting
        // with "[^". The untrimmed line is passed, so leading spaces stay in the text.
        appendParagraph(rawLine, buf);
    }

    // ── Block 渲染 ───────────────────────────────────────────────

    private static void appendHeader(String content, int sp, SpannableStringBuilder buf) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Inline markers are removed first, so the size and bold spans set afterwards cover the
        // final text. The newline is appended after them and stays outside the spans.
        applyInline(sb);
        // The true flag makes the size count in density-independent pixels.
        sb.setSpan(new AbsoluteSizeSpan(sp, true), 0, sb.length(), FLAG);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), FLAG);
        sb.append("\n");
        buf.append(sb);
    }

    private static void appendListItem(String content, int indent,
                                        SpannableStringBuilder buf) {
        StringBuilder prefix = new StringBuilder();
        // Four spaces per level are prepended before inline styling, so they are plain text.
        for (int i = 0; i < indent; i++) prefix.append("    ");
        SpannableStringBuilder sb =
                new SpannableStringBuilder(prefix.toString() + content);
        applyInline(sb);
        sb.append("\n");
        buf.append(sb);
    }

    private static void appendParagraph(String content, SpannableStringBuilder buf) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        applyInline(sb);
        sb.append("\n");
        buf.append(sb);
    }

    // ── 行内解析 ────────────────────────────────────────────────

    private static void applyInline(SpannableStringBuilder sb) {
        // 顺序很重要:
        //   1. 行内代码 `x`
        //   2. Markdown 链接    —— 整段 Span 一次性落定，颜色也一次性
        //   3. 行内公式 $..$
        //   4. ***bold italic*** / **bold** / *italic* / ~~strike~~ / <u>under</u> / ==highlight==
        //   5. 兜底识别裸 URL   —— 跳过已经在链接区间内的 URL
        applyPattern(sb, INLINE_CODE, (s, contentStart, contentEnd) -> {
            // The monospace TypefaceSpan also acts as the marker that overlapsInlineCode looks
            // for. This is why "`**x**`" keeps its asterisks in later passes.
            s.setSpan(new TypefaceSpan("monospace"), contentStart, contentEnd, FLAG);
            s.setSpan(new BackgroundColorSpan(COLOR_CODE_BG), contentStart, contentEnd, FLAG);
        });
        applyLinks(sb);
        applyPattern(sb, INLINE_MATH, (s, contentStart, contentEnd) -> {
            s.setSpan(new StyleSpan(Typeface.ITALIC), contentStart, contentEnd, FLAG);
            s.setSpan(new ForegroundColorSpan(COLOR_SECONDARY), contentStart, contentEnd, FLAG);
        });
        applyPattern(sb, BOLD_ITALIC, (s, contentStart, contentEnd) ->
                s.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), contentStart, contentEnd, FLAG));
        applyPattern(sb, BOLD, (s, contentStart, contentEnd) ->
                s.setSpan(new StyleSpan(Typeface.BOLD), contentStart, contentEnd, FLAG));
        applyPattern(sb, ITALIC, (s, contentStart, contentEnd) ->
                s.setSpan(new StyleSpan(Typeface.ITALIC), contentStart, contentEnd, FLAG));
        applyPattern(sb, STRIKE, (s, contentStart, contentEnd) ->
                s.setSpan(new StrikethroughSpan(), contentStart, contentEnd, FLAG));
        applyPattern(sb, UNDERLINE, (s, contentStart, contentEnd) ->
                s.setSpan(new UnderlineSpan(), contentStart, contentEnd, FLAG));
        applyPattern(sb, HIGHLIGHT, (s, contentStart, contentEnd) ->
                s.setSpan(new BackgroundColorSpan(COLOR_HIGHLIGHT), contentStart, contentEnd, FLAG));

        // Bare URLs come last so URLs already covered by a link span can be skipped.
        applyBareUrls(sb);
    }

    private interface SpanApplier {
        /**
         * The range passed is that of the content after its markers have been removed.
         */
        void apply(SpannableStringBuilder s, int contentStart, int contentEnd);
    }

    private static void applyPattern(SpannableStringBuilder sb,
                                     Pattern pattern, SpanApplier applier) {
        Matcher m = pattern.matcher(sb);
        List<int[]> ranges = new ArrayList<>();
        while (m.find()) {
            // A match is kept only if neither its opening nor its closing marker lies inside
            // inline code. Matches come from find(), so they never overlap each other.
            if (m.groupCount() >= 1 && m.start(1) >= 0
                    && !overlapsInlineCode(sb, m.start(), m.start(1))
                    && !overlapsInlineCode(sb, m.end(1), m.end())) {
                ranges.add(new int[]{m.start(), m.end(), m.start(1), m.end(1)});
            }
        }
        // Replacing from the last match backwards keeps earlier stored offsets valid. For example,
        // "**a** **b**" stores [0,5,2,3] and [6,11,8,9]; the second becomes "**a** b", then the
        // first gives "a b", with bold on 0..1 and 2..3.
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int[] r = ranges.get(i);
            CharSequence content = sb.subSequence(r[2], r[3]);
            sb.replace(r[0], r[1], content);
            // The span range is recomputed from the content length because the markers are gone.
            applier.apply(sb, r[0], r[0] + content.length());
        }
    }

    /**
     * Markdown 链接转 URLSpan + 链接颜色。
     */
    private static void applyLinks(SpannableStringBuilder sb) {
        Matcher m = LINK.matcher(sb);
        List<int[]> ranges = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        while (m.find()) {
            ranges.add(new int[]{m.start(), m.end(), m.start(1), m.end(1)});
            // urls is filled in step with ranges, so index i pairs each replaced label with its
            // target.
            urls.add(m.group(2));
        }
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int[] r = ranges.get(i);
            CharSequence content = sb.subSequence(r[2], r[3]);
            sb.replace(r[0], r[1], content);
            int s = r[0], e = r[0] + content.length();
            // The visible text is the label, while the URLSpan carries the target address.
            sb.setSpan(new URLSpan(urls.get(i)), s, e, FLAG);
            sb.setSpan(new ForegroundColorSpan(COLOR_LINK), s, e, FLAG);
        }
    }

    /**
     * 兜底识别裸 URL（http(s)://...）。跳过已被链接覆盖的区段。
     * URL 末尾紧邻全角/半角标点、括号或引号时去除，以免把句末标点也包进链接。
     */
    private static void applyBareUrls(SpannableStringBuilder sb) {
        Matcher m = BARE_URL.matcher(sb);
        // Only spans are added here, so text offsets from the matcher stay valid throughout the
        // loop.
        while (m.find()) {
            int s = m.start();
            int e = m.end();
            // 去掉末尾紧贴的全角/半角标点
            while (e > s && "。，、；：！？.,;:!?）)\"'".indexOf(sb.charAt(e - 1)) >= 0) e--;
            if (e <= s) continue;
            // 已被链接覆盖的区段一律跳过
            URLSpan[] existing = sb.getSpans(s, e, URLSpan.class);
            // A URL that lies inside an existing link label is left alone.
            if (existing.length > 0) continue;
            String url = sb.subSequence(s, e).toString();
            sb.setSpan(new URLSpan(url), s, e, FLAG);
            sb.setSpan(new ForegroundColorSpan(COLOR_LINK), s, e, FLAG);
        }
    }

    // ── 工具 ────────────────────────────────────────────────────

    private static boolean isHR(String line) {
        return HR.matcher(line).matches();
    }

    private static boolean overlapsInlineCode(SpannableStringBuilder sb, int start, int end) {
        // An empty range, as between adjacent markers, never counts as overlap.
        if (start >= end) return false;
        for (TypefaceSpan span : sb.getSpans(start, end, TypefaceSpan.class)) {
            // Only monospace spans count, and in this parser only inline code sets them. The
            // strict comparison needs real overlap, so in "`a`**b**" the code span ending where
            // "**" starts does not block the bold.
            if ("monospace".equals(span.getFamily())
                    && sb.getSpanStart(span) < end && sb.getSpanEnd(span) > start) return true;
        }
        return false;
    }

    /** 去掉 SpannableStringBuilder 末尾所有 \n */
    private static void trimTrailingNewlines(SpannableStringBuilder sb) {
        int end = sb.length();
        while (end > 0 && sb.charAt(end - 1) == '\n') end--;
        if (end < sb.length()) sb.delete(end, sb.length());
    }
}
