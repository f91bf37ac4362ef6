package com.aldatra.imquestion.model;

import java.io.Serializable;
import java.util.List;

/**
 * The users I follow (json/get_following_list), wrapped by the caller as {"data": ...}. The rows
 * are the same UserItems as FensModel's.
 */
public class FollowModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends FensModel.DataEntity {
    }
}
