package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.KeyWordItem;

import java.io.Serializable;
import java.util.List;

/**
 * A keyword found by the search, built from the cached keyword tree.
 */
public class SearchModel implements Serializable {
    public int id;
    public String name;
    public int parentId;
    public int state;
    public int price;
    public double distance;
    public boolean is_mine;

    /**
     * When one of mine has this id, a copy carrying my price and distance, marked is_mine;
     * otherwise this.
     */
    public SearchModel isMe(List<KeyWordItem> mine) {
        for (KeyWordItem item : mine) {
            if (item.id == id) {
                SearchModel model = new SearchModel();
                model.id = id;
                model.name = name;
                model.parentId = parentId;
                model.state = state;
                model.price = item.price;
                model.distance = item.distance;
                model.is_mine = true;
                return model;
            }
        }
        return this;
    }
}
