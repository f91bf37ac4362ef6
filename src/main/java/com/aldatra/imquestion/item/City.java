package com.aldatra.imquestion.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table "city" (also the table of assets/cities.db): a city name and its pinyin. The city
 * screen's header rows use the pinyin "0" to "3" as markers.
 */
@DatabaseTable(tableName = "city")
public class City {
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String name;
    @DatabaseField
    String pinyi;

    public City() {
    }

    public City(String name, String pinyi) {
        this.name = name;
        this.pinyi = pinyi;
    }

    public String getName() {
        return name;
    }

    public String getPinyi() {
        return pinyi;
    }
}
