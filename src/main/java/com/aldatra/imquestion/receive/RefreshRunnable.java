/*
 * When run, calls loadCategories() on the given MessageFragment, on whichever thread executes it.
 */
package com.aldatra.imquestion.receive;

class RefreshRunnable implements Runnable {
  private final MessageFragment fragment;

  RefreshRunnable(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadCategories();
  }
}
