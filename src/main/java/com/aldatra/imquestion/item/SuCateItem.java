/*
 * Category holder with an id, a name, an ico and its list of KeyWordItem keys.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

import java.util.List;

public class SuCateItem extends BaseItem {
    public int id;
    public String name;
    public String ico;
    public List<KeyWordItem> keys;
}
