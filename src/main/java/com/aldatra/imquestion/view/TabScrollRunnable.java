/*
 * Smoothly scrolls the tab strip to the left edge last stored in tempRect, keeping the vertical
 * offset at 0.
 */
package com.aldatra.imquestion.view;

class TabScrollRunnable implements Runnable {
	final TabPageChangeListener listener;

	TabScrollRunnable(TabPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.tabsLayout.smoothScrollTo(listener.tabsLayout.tempRect.left, 0);
	}
}
