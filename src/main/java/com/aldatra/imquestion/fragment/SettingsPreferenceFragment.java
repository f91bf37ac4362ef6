/*
 * Builds the settings screen from the my_settings XML, wires the role, punishment, feedback and
 * about entries to listeners that start activities through openActivity, and shows the app version
 * as a summary.
 */
package com.aldatra.imquestion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.zalvotia.utils.AppUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

public class SettingsPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be inflated before the lookups below, because findPreference returns
        // null for a key not yet in the hierarchy and the setter calls would then throw.
        addPreferencesFromResource(R.xml.my_settings);

        findPreference(getString(R.string.key_role)).setOnPreferenceClickListener(new SettingsRolePreferenceClickListener(this));
        findPreference(getString(R.string.key_punishment)).setOnPreferenceClickListener(new SettingsPunishmentPreferenceClickListener(this));
        findPreference(getString(R.string.key_feedback)).setOnPreferenceClickListener(new SettingsFeedbackPreferenceClickListener(this));
        findPreference(getString(R.string.key_about)).setOnPreferenceClickListener(new SettingsAboutPreferenceClickListener(this));
        // The version entry gets no click listener; it only displays the version name read by
        // AppUtils.
        findPreference(getString(R.string.key_version)).setSummary(AppUtils.getVersionName(getActivity()));
    }

    /**
     * Starts activityClass with an explicit Intent from the host activity, so it needs the
     * fragment attached, since getActivity is null otherwise.
     */
    final void openActivity(Class<? extends MyActivity> activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        getActivity().startActivity(intent);
    }
}
