/*
 * Plain holder for a recommended keyword, with its id, key_word and ico.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

public class RecommendItem extends BaseItem{
    public int id;
    public String key_word;
    public String ico;
}
