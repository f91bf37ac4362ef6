/*
 * Stand-in for Sina Weibo SDK (com.sina.weibo.sdk), not served with this API; the real one signs in
 * and shares through the Weibo app. Plain stand-in: the text part of a share message.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
