/*
 * Captures ArrayList<PoiItem> as a Gson type so stored search history deserializes into POI items.
 */
package com.aldatra.imquestion.util;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PoiListTypeToken extends TypeToken<ArrayList<PoiItem>> {
}
