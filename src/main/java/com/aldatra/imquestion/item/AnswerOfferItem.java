/*
 * Data model for a provider's offer on an answer, carrying profile, rating, price and an optional
 * order. Its getters replace nulls with display defaults: empty strings for text, "0" for the
 * count strings, and null for a missing order state.
 */
package com.aldatra.imquestion.item;


import com.zalvotia.base.BaseItem;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.conf.UserSession;

public class AnswerOfferItem extends BaseItem{
    public double lon,lat;
    public int user_id;
    public int me,zmscore;
    public float star;
    public String commentNum, orderNum;
    public String pics,desc;
    public double price;
    public String create_time,name,avatar;
    public int key_word_id,answer_id;
    public String unit;

    public OrderItem order;

    public double getPrice() {
        return price != 0 ? price : 0;
    }

    public String getOrderState() {
        if (order == null) {
            return null;
        }
        return order.getOrderState();
    }

    public String getTime() {
        // A null create_time returns an empty string and is never passed to formatTime.
        return create_time == null ? "" : StringUtils.formatTime(create_time);
    }

    public String getUserName() {
        return !StringUtils.isEmpty(name) ? name : "";
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * The count fields are kept as strings, so the default is the text "0".
     */
    public String getCommentNum() {
        return commentNum == null ? "0" : commentNum;
    }


    public String getOrderNum() {
        return orderNum == null ? "0" : orderNum;
    }

    public float getStar() {
        return star != 0 ? star : 0;
    }

    /**
     * Returns the distance in metres from the offer's lat/lon to the session's location, formatted
     * by StringUtils.formatDistance, or the unknown placeholder when there is no session.
     */
    public String getDistance() {
        String str = "未知";
        UserSession session = UserSession.getInstance(null);
        if (session != null) {
            float[] ds = new float[1];
            android.location.Location.distanceBetween(lat, lon, session.getLatitude(), session.getLongitude(), ds);
            str = StringUtils.formatDistance(ds[0]);
        }
        return str;
    }
}
