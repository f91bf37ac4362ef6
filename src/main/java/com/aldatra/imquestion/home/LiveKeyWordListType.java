/*
 * Gson type token for a list of LiveKeyWord, used to parse the service-number reply; the callback
 * it holds plays no part in the type.
 */
package com.aldatra.imquestion.home;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.LiveKeyWord;

import java.util.List;

class LiveKeyWordListType extends TypeToken<List<LiveKeyWord>> {
  final ServiceNumberCallback callback;

  LiveKeyWordListType(ServiceNumberCallback serviceNumberCallback) {
    this.callback = serviceNumberCallback;
  }
}
