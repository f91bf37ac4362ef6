/*
 * Converts Chinese text to pinyin with pinyin4j, either as full toneless lowercase syllables or as
 * uppercase initials. Each character is looked up on its own and the first reading returned by
 * PinyinHelper is used. Characters outside the converted set pass through unchanged.
 */
package com.aldatra.imquestion.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 类介绍：把汉字转换成拼音或者首字母
 */
public class PinyinUtils {

    /**
     * 汉字转拼音
     *
     * @param input 去转换的字符串
     * @return 转化后的拼音
     */
    public static String toPinyin(String input) {
        // This is returned as is when the first character fails the check.
        String pinyin = "";
        //判断首字符是否为汉字、字母或下划线
        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5A-Za-z_]+$");
        // Only the first character of the untrimmed input is tested, and input must be non-empty;
        // a leading space or digit empties the whole result, so "1张" gives "".
        Matcher match = pattern.matcher(input.substring(0, 1));
        if (!match.find()) {
            return pinyin;
        }
        //去除多余空格
        char[] chars = input.trim().toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü vowel as v.
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (int i = 0; i < chars.length; i++) {

                // Each CJK character becomes its syllable, so "张a" gives "zhanga"; other
                // characters inside the trimmed text are appended unchanged.
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    // 取到数组中第一个数也就是拼音的值
                    pinyin += PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat)[0];
                } else {
                    pinyin += Character.toString(chars[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If a format exception occurs, the syllables built so far are returned.
            e.printStackTrace();
        }
        return pinyin;
    }

    /**
     * 汉字转首字母
     *
     * @param chinese 去转换的字符串
     * @return 转化后的首字母
     */
    public static String toPinyinInitials(String chinese) {
        StringBuilder pybf = new StringBuilder();
        // Unlike toPinyin, the input is not trimmed or checked, so "张 a" gives "Z a".
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Characters above 128 are converted to the uppercase first letter of their first
            // reading; those at or below 128, or without a reading, are copied as they are.
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null && temp.length > 0) {
                        // Only the first letter of the first reading is kept.
                        pybf.append(temp[0].charAt(0));
                    } else {
                        pybf.append(arr[i]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        return pybf.toString();
    }
}
