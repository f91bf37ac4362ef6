/*
 * ORMLite table of search entries, keyed by the id field as primary key, each with an int state, a
 * user_id string and content text.
 */
package com.aldatra.imquestion.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.base.BaseItem;

@DatabaseTable
public class SearchHistory extends BaseItem{
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public int state;
    @DatabaseField
    public String user_id;
    @DatabaseField
    public String content;
}
