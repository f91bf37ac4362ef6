/*
 * Profile fields for a login-provider user: openid, nickname, an int sex, language, location,
 * headimgurl and unionid. The privilege list is private.
 */
package com.aldatra.imquestion.item;

import java.util.ArrayList;

/**
 * 微信用户信息
 */
public class WeixinInfoModel {

    public String openid;
    public String nickname;
    public int    sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    private ArrayList privilege; //用户特权信息
    public String unionid;

}
