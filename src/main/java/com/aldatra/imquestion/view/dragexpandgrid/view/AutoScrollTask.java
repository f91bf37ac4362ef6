/*
 * Auto-scrolls the behind view while dragY sits past one of its thresholds. Each run scrolls 20
 * pixels toward that edge and posts itself again 25 ms later. Once dragY is back between
 * topThreshold and bottomThreshold, the pending run is removed and the chain stops.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

class AutoScrollTask implements Runnable {

    final CustomBehindView behindView;

    AutoScrollTask(CustomBehindView view) {
        this.behindView = view;
    }

    @Override
    public void run() {
        int scrollStep = 0;
        // At either end of the list, pending runs are removed first, but the threshold checks
        // below can still post another one.
        if (behindView.getFirstVisiblePosition() == 0
                || behindView.getLastVisiblePosition() == behindView.getCount() - 1) {
            behindView.handler.removeCallbacks(behindView.scrollRunnable);
        }

        // Example: dragY above bottomThreshold gives a step of +20 (scroll down), and dragY below
        // topThreshold gives -20.
        if (behindView.dragY > behindView.bottomThreshold) {
            scrollStep = 20;
            behindView.handler.postDelayed(behindView.scrollRunnable, 25);
        } else if (behindView.dragY < behindView.topThreshold) {
            scrollStep = -20;
            behindView.handler.postDelayed(behindView.scrollRunnable, 25);
        } else {
            behindView.handler.removeCallbacks(behindView.scrollRunnable);
        }

        // This call runs even when the step is 0; then there is nothing to scroll.
        behindView.smoothScrollBy(scrollStep, 10);
    }
}
