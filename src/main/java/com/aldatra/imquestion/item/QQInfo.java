/*
 * Plain holder for one user-profile response, kept entirely as public strings: a return code and
 * message, then nickname, gender, province, city, avatar URLs, VIP and level flags, and an is_lost
 * value.
 */
package com.aldatra.imquestion.item;

/**
 * QQ用户信息
 */
public class QQInfo {
    public String ret;       //返回码
    public String msg;           //错误信息提示
    public String nickname;        //用户昵称
    public String gender;        //性别
    public String province;          //省份
    public String city;          //城市
    public String figureurl_qq_1;       //QQ头像URL
    public String figureurl_qq_2;       //QQ头像URL
    public String is_yellow_vip;      //标识用户是否为黄钻用户
    public String vip;
    public String yellow_vip_level;             //黄钻等级
    public String level;
    public String is_yellow_year_vip; //标识是否为年费黄钻用户
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
    public String is_lost;

}
