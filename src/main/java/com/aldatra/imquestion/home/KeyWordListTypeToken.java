/*
 * Carries the generic type List<KeyWordItem> for Gson, because a plain class literal cannot
 * express the list's element type.
 */
package com.aldatra.imquestion.home;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.KeyWordItem;

import java.util.List;

class KeyWordListTypeToken extends TypeToken<List<KeyWordItem>> {
    final KeyWordPostCallback owner;

    KeyWordListTypeToken(KeyWordPostCallback owner){
        this.owner = owner;
    }
}
