/*
 * Token data from a login provider, kept as strings: access_token, expires_in, refresh_token,
 * openid, scope and unionid.
 */
package com.aldatra.imquestion.item;

/**
 * 微信token保存信息
 */
public class WeixinTokenModel {
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

}
