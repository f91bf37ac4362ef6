package com.aldatra.imquestion.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalvotia.conf.BaseApplication;

/**
 * The home screen's saved city and the day of the month its keywords were last fetched.
 */
class HomePrefs {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    /** "" while no city is known. */
    static String getCityName() {
        return prefs().getString("cityName", "");
    }

    static void saveCityName(String cityName) {
        prefs().edit().putString("cityName", cityName).apply();
    }

    static int getSavedDay() {
        return prefs().getInt("savedDay", 0);
    }

    static void saveDay(int day) {
        prefs().edit().putInt("savedDay", day).apply();
    }
}
