/*
 * Passes the row position fixed at bind time to the adapter's grabListener. A grab tap before
 * setGrabListener throws NullPointerException.
 */
package com.aldatra.imquestion.receive;

import android.view.View;

class GrabClickListener implements View.OnClickListener {
  private final ReceiveAdapter adapter;
  private final int position;

  GrabClickListener(ReceiveAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.grabListener.onGrab(position);
  }
}
