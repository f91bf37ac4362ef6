/*
 * Stand-in for the Scrollable library (ru.noties.scrollable), not on Maven. Small working
 * replacement: asked by ScrollableLayout whether the inner content can still scroll in a direction
 * (negative = up), before the layout scrolls itself back down.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
