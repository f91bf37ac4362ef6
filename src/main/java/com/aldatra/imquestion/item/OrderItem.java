/*
 * Data model for an order on a keyword service, linking the question and answer it belongs to and
 * holding its trade state as text. The constants name trade state strings. The getters return
 * empty strings for a missing desc or unit.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

public class OrderItem extends BaseItem {

    public static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    public static final String TRADE_FINISHED = "TRADE_FINISHED";
    public static final String TRADE_REFUND = "TRADE_REFUND";
    public static final String TRADE_BUYER_CHECK_OK = "TRADE_BUYER_CHECK_OK";
    public static final String TRADE_BUYER_CHECK_TIMEOUT = "TRADE_BUYER_CHECK_TIMEOUT";
    public static final String TRADE_SELLER_TIMEOUT = "TRADE_SELLER_TIMEOUT";
    public static final String TRADE_BUYER_COMMENTED = "TRADE_BUYER_COMMENTED";
    public static final String TRADE_SELLER_COMMENTED = "TRADE_SELLER_COMMENTED";
    public static final String TRADE_SELLER_ACCEPT = "TRADE_SELLER_ACCEPT";
    public static final String TRADE_SELLER_REFUSE = "TRADE_SELLER_REFUSE";
    public int id, answer_id, key_word_id, question_id;
    public String key_word, owner_avatar;
    public double price;

    public String state;// TRADE_SELLER_ACCEPT WAIT_BUYER_PAY TRADE_SUCCESS
    /**
     * Unlike the constants above, this is a per-instance field that holds its own value.
     */
    public String TRADE_DOING;
    public String create_date, unit, desc, trade_no;
    public QuestionItem question;
    public AnswerItem answer;
    public int answer_count;

    public String getOrderState() {
        // Returns state unchanged, so a missing state stays null; the getOrderState methods of
        // AnswerItem and AnswerOfferItem pass this null on to their callers.
        return state == null ? null : state;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public int times;

}
