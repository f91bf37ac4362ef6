/*
 * Plain field holder; expires_in is kept as a String, not a number.
 */
package com.aldatra.imquestion.item;

/**
 * 腾讯QQ登录返回的令牌
 */
public class QQToken {
    public String access_token;
    public String expires_in;
    public String openid;
}
