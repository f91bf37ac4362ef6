package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.KeyWordItem;

import java.io.Serializable;
import java.util.List;

/**
 * A tapped category or keyword of the service screens, passed on through EventBus and Intents.
 * tag is "add", "other" or "pop".
 */
public class ClassModel implements Serializable {
    public int id;
    public int parentId;
    public String name;
    public String tag;
    public int state;
    public boolean is_have_receive;
    public String desc, pics, unit;
    public int price;
    public boolean is_mine;
    public double distance;
    /** Window x/y of the tapped cell, where the fly-in animation starts. */
    private int[] startLocation;

    public int[] getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(int[] startLocation) {
        this.startLocation = startLocation;
    }

    /**
     * When one of mine has this id, a copy carrying my price, distance, unit and description,
     * marked is_mine; otherwise this.
     */
    public ClassModel isMe(List<KeyWordItem> mine) {
        for (KeyWordItem item : mine) {
            if (item.id == id) {
                ClassModel model = new ClassModel();
                model.id = id;
                model.parentId = parentId;
                model.name = name;
                model.tag = tag;
                model.state = state;
                model.desc = item.desc;
                model.pics = item.pics;
                model.unit = item.unit;
                model.price = item.price;
                model.distance = item.distance;
                model.is_mine = true;
                return model;
            }
        }
        return this;
    }
}
