/*
 * Captures List<AllServiceClassModel.DataEntity> as a Gson type so cached keyword JSON
 * deserializes despite type erasure.
 */
package com.aldatra.imquestion.util;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.model.AllServiceClassModel;

import java.util.List;

final class KeyWordListTypeToken extends TypeToken<List<AllServiceClassModel.DataEntity>> {
}
