/*
 * Stand-in for the Scrollable library (ru.noties.scrollable), not on Maven. Small working
 * replacement: told by ScrollableLayout of every change of its scroll position.
 */
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
