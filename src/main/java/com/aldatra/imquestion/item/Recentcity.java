/*
 * ORMLite-persisted record holding a city name and a long date value.
 */
package com.aldatra.imquestion.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.base.BaseItem;

@DatabaseTable
public class Recentcity extends BaseItem{
   @DatabaseField
   public String name;
    @DatabaseField
    public long date;
}
