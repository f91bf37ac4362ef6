/*
 * Opens the Feedback activity when its settings entry is clicked.
 */
package com.aldatra.imquestion.fragment;

import android.preference.Preference;

import com.aldatra.imquestion.Feedback;

class SettingsFeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsPreferenceFragment fragment;

    SettingsFeedbackPreferenceClickListener(SettingsPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false reports the click as not consumed, so the preference framework's own click
     * handling still runs after the activity is started.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.openActivity(Feedback.class);
        return false;
    }
}
