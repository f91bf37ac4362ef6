package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.UserItem;

import java.io.Serializable;
import java.util.List;

/**
 * The users following me (json/get_followed_list), wrapped by the caller as {"data": ...}. The
 * rows are UserItems.
 */
public class FensModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends UserItem {
        public int getId() {
            return id;
        }

        public boolean isIs_following() {
            return is_following;
        }
    }
}
