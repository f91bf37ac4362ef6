package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.KeyWordItem;

import java.io.Serializable;

/**
 * The reply of json/add_key_word: the new keyword.
 */
public class KeyWordModel implements Serializable {
    private KeyWordItem data;

    public KeyWordItem getData() {
        return data;
    }
}
