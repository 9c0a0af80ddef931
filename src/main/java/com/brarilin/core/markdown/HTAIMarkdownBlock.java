package com.brarilin.core.markdown;

import java.util.List;

public class HTAIMarkdownBlock {
    public enum Type { TEXT, CODE, BLOCKQUOTE, HR, TABLE }

    public Type   type          = Type.TEXT;
    public CharSequence attributedText;   // TEXT / BLOCKQUOTE
    public String codeText;        // CODE
    public String language;        // CODE (null = unlabelled)
    /**
     * Deepest ">" nesting seen on any line of the quote; one depth applies to the whole block.
     */
    public int    quoteDepth;      // BLOCKQUOTE

    // TABLE
    public List<String>       tableHeaders; // may be null
    public List<List<String>> tableRows;    // rows of cells
}
