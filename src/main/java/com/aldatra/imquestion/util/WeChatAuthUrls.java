package com.aldatra.imquestion.util;

/**
 * WeChat OAuth addresses: the code of a WeChat sign-in for a token, the token for the user's
 * profile.
 */
public class WeChatAuthUrls {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static String getAccessTokenUrl(String code) {
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID
                + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
    }

    public static String getUserInfoUrl(String accessToken, String openid) {
        return "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
    }
}
