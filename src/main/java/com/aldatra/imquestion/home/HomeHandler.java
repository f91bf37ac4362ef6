/*
 * Handles messages for the fragment: message 1 clears the fragment's loading flag, and every
 * message, whatever its code, is then passed on to the base Handler.
 */
package com.aldatra.imquestion.home;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class HomeHandler extends Handler {
  final HomeFragment fragment;

  /**
   * The no-argument Handler constructor binds to the looper of the thread that creates it.
   */
  HomeHandler(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: {
        this.fragment.loading = false;
        List list = (List) msg.obj;
        break;
      }
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
