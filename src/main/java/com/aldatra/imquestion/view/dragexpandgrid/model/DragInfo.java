/*
 * Holds read-only values taken from a KeyWordItem when it is built, plus the category id passed in
 * by the subclass. The subclasses pass their entity's getParent_id(). Because the values are read
 * once, later changes to the item's fields do not show here.
 */
package com.aldatra.imquestion.view.dragexpandgrid.model;

import com.aldatra.imquestion.item.KeyWordItem;

/**
 * A keyword shown in the drag grid, as handed to the service screens.
 */
public class DragInfo {
    private final int id;
    private final int prentId;
    private final String name;
    private final int state;
    private final boolean is_have_receive;
    private final String desc;
    private final String distance;
    private final String unit;
    private final String pics;
    private final int price;
    private final boolean is_mine;

    /**
     * Package-private, so only the subclasses in this package create instances; key must be
     * non-null because every field is read from it.
     */
    DragInfo(KeyWordItem key, int parentId) {
        id = key.id;
        // Taken from the caller, not from key, so the category id can come from the model entity.
        prentId = parentId;
        name = key.key_word;
        state = key.state;
        is_have_receive = key.is_have_receive;
        desc = key.desc;
        // Turned into text once here with String.valueOf, so getDistance hands back a string
        // without converting again.
        distance = String.valueOf(key.getDistance());
        unit = key.unit;
        pics = key.pics;
        price = key.price;
        is_mine = key.is_mine;
    }

    public int getId() {
        return id;
    }

    /** The id of the category. */
    public int getPrentId() {
        return prentId;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public boolean is_have_receive() {
        return is_have_receive;
    }

    public String getDesc() {
        return desc;
    }

    /** Whole kilometres as decimal text. */
    public String getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    public String getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public boolean is_mine() {
        return is_mine;
    }
}
