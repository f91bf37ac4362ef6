package com.aldatra.imquestion;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.fragment.SettingsPreferenceFragment;

/**
 * 设置: hosts the settings list (rules, penalties, feedback, about, version).
 */
public class MySettings extends MyActivity {

    @Bind(R.id.tv_actionbar_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_settings);
        ButterKnife.bind(this);
        title.setText("设置");
        // A framework PreferenceFragment, so it goes through the framework fragment manager.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_content, new SettingsPreferenceFragment()).commit();
        }
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
