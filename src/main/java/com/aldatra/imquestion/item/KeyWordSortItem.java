/*
 * Groups keywords under a named category together with its sub-categories. getListSize counts a
 * null keyword list as empty.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

import java.util.List;

public class KeyWordSortItem extends BaseItem {
    /**
     * Label text for the all-messages category.
     */
    public final static String ALL_STR = "全部消息";
    public int id;
    public String name;
    public String add;
    public int end;
    public List<KeyWordItem> keys;
    public List<SuCateItem> suCates;

    public int getListSize(){
        return keys == null ? 0 : keys.size();
    }
}
