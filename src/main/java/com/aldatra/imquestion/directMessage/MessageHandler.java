package com.aldatra.imquestion.directMessage;

import android.os.Handler;

class MessageHandler extends Handler {
  final DirectMessageFragment fragment;

   MessageHandler(DirectMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    // Only MESSAGE_UPDATE triggers a user-info request. Any other message is ignored.
    switch (msg.what) {
      case DirectMessageFragment.MESSAGE_UPDATE:
        fragment.requestUserInfo((String) msg.obj);
        break;
    }

  }
}
