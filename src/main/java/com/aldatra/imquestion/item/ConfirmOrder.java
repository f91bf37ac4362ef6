/*
 * Field-only model of a confirmed order, with its content, location, price, visibility, push and
 * browse counters, the linked OrderItem and keyword id. It has no methods of its own.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

public class ConfirmOrder extends BaseItem{
    public int id;
    public String content;
    public double lat,lon;
    public int user_id;
    public String trade_no;
    public float price;
    public long create_time;
    public String is_open;
    public int distance;
    public OrderItem order;
    public String addr;
    public int push_count,browse_count;

    public String solve_id;
    public int key_word_id;

    public String desc;
}
