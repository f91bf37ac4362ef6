/*
 * Holder for one wallet entry, with its change amount, a balance, transaction, description,
 * user_id and creation time.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;

public class WalletRecordItem extends BaseItem {
    public int id;
    public double change;
    public String transaction;
    public int user_id;
    public double balance;
    public String desc;
    public String create_time;
}
