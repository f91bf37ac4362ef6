package com.zalvotia.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Price units offered by the unit picker; "次" is the default.
     */
    public static final String[] units = {"次", "小时", "天", "件", "个"};

    /**
     * True for null or blank.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }

    /**
     * True when the text has a character outside the Basic Multilingual Plane or a symbol from the
     * dingbat/misc-symbol blocks.
     */
    public static boolean containsEmoji(String s) {
        if (s == null)
            return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF))
                return true;
        }
        return false;
    }

    /**
     * Epoch milliseconds (as text) to "yyyy-MM-dd HH:mm"; anything else comes back unchanged.
     */
    public static String formatTime(String millis) {
        if (!isNumeric(millis))
            return millis;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * Epoch milliseconds (as text) relative to now: "刚刚", "5分钟前", "3小时前", "2天前", or the date
     * after 30 days.
     */
    public static String formatFriendlyTime(String millis) {
        if (!isNumeric(millis))
            return millis;
        long minutes = (System.currentTimeMillis() - Long.parseLong(millis)) / 60000;
        if (minutes < 1)
            return "刚刚";
        if (minutes < 60)
            return minutes + "分钟前";
        if (minutes < 60 * 24)
            return minutes / 60 + "小时前";
        if (minutes < 60 * 24 * 30)
            return minutes / (60 * 24) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * The current time to the millisecond, e.g. "20240131235959123", for file names.
     */
    public static String currentTimeString() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * Metres as "850m" below 1 km, else "1.2km".
     */
    public static String formatDistance(float metres) {
        if (metres < 1000)
            return (int) metres + "m";
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }

    /**
     * "13812341234" becomes "138****1234"; other lengths come back unchanged.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11)
            return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The text with the first occurrence of keyword coloured.
     */
    public static CharSequence highlight(String text, String keyword) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(keyword);
        if (start >= 0)
            span.setSpan(new ForegroundColorSpan(Color.rgb(0, 161, 229)), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Label of an order state; "" for null or an unknown state.
     */
    public static String getOrderStateText(String state) {
        if (state == null)
            return "";
        switch (state) {
            case "WAIT_BUYER_PAY":
                return "待付款";
            case "TRADE_SUCCESS":
                return "已付款";
            case "TRADE_SELLER_ACCEPT":
                return "等待服务";
            case "TRADE_SELLER_REFUSE":
            case "TRADE_SELLER_TIMEOUT":
                return "等待退款";
            case "TRADE_REFUND":
                return "退款成功";
            case "TRADE_BUYER_CHECK_OK":
            case "TRADE_BUYER_CHECK_TIMEOUT":
            case "TRADE_BUYER_COMMENTED":
            case "TRADE_SELLER_COMMENTED":
            case "TRADE_BUYER_FINISHED":
            case "TRADE_FINISHED":
                return "交易完成";
            default:
                return "";
        }
    }

    /**
     * Sesame credit grade of a score (350-950): 较差, 中等, 良好, 优秀, 极好; "" below 350 (no score).
     */
    public static String formatCreditGrade(Context context, int zmscore) {
        if (zmscore < 350)
            return "";
        if (zmscore < 550)
            return "较差";
        if (zmscore < 600)
            return "中等";
        if (zmscore < 650)
            return "良好";
        if (zmscore < 700)
            return "优秀";
        return "极好";
    }
}
