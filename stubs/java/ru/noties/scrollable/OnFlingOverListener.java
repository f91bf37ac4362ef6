/*
 * Stand-in for the Scrollable library (ru.noties.scrollable), not on Maven. Small working
 * replacement: told by ScrollableLayout when a fling reaches its maximum scroll with distance
 * (y, pixels) and time (duration, ms) left over, for the inner content to carry on.
 */
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
