/*
 * User record shared between network data and an ORMLite table. Only the fields marked
 * @DatabaseField are stored: id as primary key, avatar, true_name, name, zmscore, alipay_id,
 * id_number and balance. Every other field exists only in memory. The getters replace null values
 * with empty text, "0" or fallback text for display.
 */
package com.aldatra.imquestion.item;

import android.content.Context;
import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.base.BaseItem;
import com.zalvotia.utils.StringUtils;

import java.util.List;

@DatabaseTable
public class UserItem extends BaseItem {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String avatar;
    @DatabaseField
    public String true_name;
    @DatabaseField
    public String name;
    /**
     * phone is not a database column, so a user read back through ORMLite with an empty name falls
     * through to the unknown-user text in getName.
     */
    public String phone;
    public String address;
    public String register_time;
    public String last_login_time;
    public String orderNum;
    public String commentNum;
    public float star;
    public String house_number;
    public boolean gender;
    @DatabaseField
    public int zmscore;
    @DatabaseField
    public String alipay_id;
    @DatabaseField
    public String id_number;
    @DatabaseField
    public double balance;
    public boolean is_first_login;
    public List<KeyWordItem> key_word_list;

    public int following_count;
    public int followed_count;
    public boolean is_following;

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getCommentNum() {
        return commentNum==null?"0":commentNum;
    }

    public String getOrderNum() {
        return orderNum==null?"0":orderNum;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public String getRegisterTime() {
        // Keeps the first 10 characters. register_time must be non-null and at least 10 characters
        // long, or substring throws.
        return register_time.substring(0,10);
    }

    public String getLastLoginTime() {
        return last_login_time!=null? StringUtils.formatFriendlyTime(last_login_time)+"来过":"";
    }

    /**
     * An empty avatar maps to an android.resource URI for a bundled drawable in this app's
     * package; any other value is parsed as a URI.
     */
    public Uri getAvatar(Context context) {
        return StringUtils.isEmpty(avatar)?
                Uri.parse("android.resource://"+context.getPackageName()+"/drawable/ic_account_circle_blue_500_48dp")
                :Uri.parse(avatar);
    }

    public String getAvatar() {
        return avatar==null?"":avatar;
    }

    public float getStar() {
        return star==0?0L:star;
    }

    public String getPone() {
        return phone==null?"":phone;
    }
    public String getTrue_name() {
        return true_name==null?"":true_name;
    }

    /**
     * gender true gives the male label and false gives the female label, so a default false reads
     * as female.
     */
    public String getGender(){
        return isGender()?"男":"女";
    }

    public double getBalance() {
        return balance;
    }

    public String getAlipay_id() {
        return alipay_id==null?"":alipay_id;
    }

    public String getId_number() {
        return id_number==null?"":id_number;
    }

    /**
     * Tries name first, then the masked phone, and uses the unknown-user text only when both are
     * empty.
     */
    public String getName() {
        return StringUtils.isEmpty(name)? StringUtils.isEmpty(phone)?"未知用户": StringUtils.hidePhone(phone):name;
    }
}
