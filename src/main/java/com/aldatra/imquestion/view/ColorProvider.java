package com.aldatra.imquestion.view;

/**
 * Hands out the given colours one after another, starting again after the last.
 */
public class ColorProvider {
    private final int[] colors;
    private int next;

    public ColorProvider(int[] colors) {
        this.colors = colors;
    }

    public int nextColor() {
        int color = colors[next];
        next = (next + 1) % colors.length;
        return color;
    }
}
