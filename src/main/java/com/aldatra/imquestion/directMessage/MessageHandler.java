package com.aldatra.imquestion.directMessage;

import android.os.Handler;

class MessageHandler extends Handler {
  final DirectMessageFragment fragment;

   MessageHandler(DirectMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    // Only code 1365 triggers a user-info request. Any other message is ignored.
    switch (msg.what) {
      case 1365:
        fragment.requestUserInfo((String) msg.obj);
        break;
    }

  }
}
