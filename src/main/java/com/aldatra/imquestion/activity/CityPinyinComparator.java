/*
 * Orders City objects by the first character of their pinyin string, using String.compareTo on
 * those one-character substrings, so cities that share a first letter compare equal.
 */
package com.aldatra.imquestion.activity;

import com.aldatra.imquestion.item.City;

import java.util.Comparator;

// 按拼音首字母排序城市
class CityPinyinComparator implements Comparator {
    final CityActivity activity;

    CityPinyinComparator(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        City a = (City) o1;
        City b = (City) o2;
        int flag = comparePinyin(a, b);
        return flag;
    }

    public int comparePinyin(City a, City b) {
        // getPinyi must return a non-empty string or substring throws; for example, "beijing" and
        // "shanghai" compare "b" with "s" and give a negative result.
        String py1 = a.getPinyi().substring(0, 1);
        String py2 = b.getPinyi().substring(0, 1);
        int flag = py1.compareTo(py2);
        if (flag == 0) {
            return py1.compareTo(py2);
        } else {
            return flag;
        }
    }
}
