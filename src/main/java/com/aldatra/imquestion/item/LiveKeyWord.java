/*
 * Simple bean that pairs a keyword id with its sellers count. The fields are public and also
 * exposed through plain getters and setters.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

public class LiveKeyWord  extends BaseItem{
    public int id;
    public int sellers_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSellers_count() {
        return sellers_count;
    }

    public void setSellers_count(int sellers_count) {
        this.sellers_count = sellers_count;
    }
}
