/*
 * Data model for an answer to a question, holding its author, order and question together with
 * getters that replace missing data with fixed placeholder text. The getters read the nested
 * UserItem, QuestionItem and OrderItem and fall back to placeholders when these are null. Distance
 * is measured from the answer's coordinates to the location held by UserSession.
 */
package com.aldatra.imquestion.item;


import com.zalvotia.base.BaseItem;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.conf.UserSession;

public class AnswerItem extends BaseItem {
    public int id;
    public String content;
    public OrderItem order;
    public QuestionItem question;
    public UserItem user;
    public int question_id, user_id;
    public String addr, addr_info, record;
    public String create_time, images;
    public double lat, lon, price;
    public float record_time;
    public int total;

    public double getPrice() {
        return price != 0 ? price : 0;
    }

    public String getUserAvatar() {
        return user == null ? "" : user.avatar;
    }

    public String getUserTrueName() {
        return user == null ? "" : user.true_name;
    }

    public String getOrderState() {
        if (order == null) {
            // Returns null, not an empty string, when there is no order, so callers must check for
            // null.
            return null;
        }
        return order.getOrderState();
    }

    public String getUserName() {
        if (user == null) {
            return "未知用户";
        }
        // If the user has no name, the phone number as returned by StringUtils.hidePhone is shown
        // instead.
        if (StringUtils.isEmpty(user.name)) {
            return StringUtils.hidePhone(user.phone);
        }
        return user.name;
    }

    public String getTotal() {
        return total + "";
    }

    public String getTime() {
        return StringUtils.formatTime(create_time);
    }

    public String getQuestionContent() {
        return question == null ? "" : question.content;
    }

    /**
     * Returns the adoption state for the given user id. If the question, its solution or the
     * solver is missing, the state is pending. Otherwise it is adopted only when the solver's id
     * equals userId, and not adopted in every other case.
     */
    public String getState(int userId) {
        if (question == null || question.solve == null || question.solve.user == null) {
            return "待定";
        } else {
            if (question.solve.user.id == userId) {
                return "已采纳";
            } else {
                return "未采纳";
            }
        }
    }

    public int getUserId() {
        // -1 stands for a missing user.
        return user == null ? -1 : user.id;
    }

    public String getAddr() {
        // The placeholder is written into addr itself, so the field is no longer empty after the
        // first call.
        if (StringUtils.isEmpty(addr)) {
            addr = "未知城市";
        }
        return "(来自" + addr + ")";
    }

    public String getDistance() {
        String str = "未知";
        // Without a session, the fixed unknown placeholder is returned.
        UserSession session = UserSession.getInstance(null);
        if (session != null) {
            float[] ds = new float[1];
            // distanceBetween writes the distance in metres into ds[0], and that value is then
            // formatted for display.
            android.location.Location.distanceBetween(lat, lon, session.getLatitude(), session.getLongitude(), ds);
            str = StringUtils.formatDistance(ds[0]);
        }
        return str;
    }

    public boolean isRecord() {
        return !StringUtils.isEmpty(record);
    }
}
