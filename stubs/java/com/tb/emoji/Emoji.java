/*
 * Stand-in for the tb-emoji library (com.tb.emoji), not on Maven. Small working replacement: one
 * emoji, written in text as its "[名字]" token (getContent) and shown as a Unicode glyph.
 */
package com.tb.emoji;

public class Emoji {
    private final String content;
    private final String glyph;

    Emoji(String content, String glyph) {
        this.content = content;
        this.glyph = glyph;
    }

    public String getContent() {
        return content;
    }

    String getGlyph() {
        return glyph;
    }
}
