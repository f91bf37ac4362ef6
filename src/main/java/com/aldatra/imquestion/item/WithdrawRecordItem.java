/*
 * Withdrawal record with an amount, alipay_id, user_id, state, transaction and create_time.
 * SUCCESS, PROCESSING and FAIL are string constants, each equal to its own name.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

public class WithdrawRecordItem extends BaseItem {
    public int id;
    public double amount;
    public String alipay_id;
    public int  user_id;
    public String state;
    public String transaction;
    public String create_time;

    public static final String SUCCESS="SUCCESS";
    public static final String PROCESSING="PROCESSING";
    public static final String FAIL="FAIL";
}
