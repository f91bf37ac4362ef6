/*
 * Stand-in for Sina Weibo SDK's share message (com.sina.weibo.sdk.api.WeiboMultiMessage).
 */
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {
    public TextObject textObject;
}
