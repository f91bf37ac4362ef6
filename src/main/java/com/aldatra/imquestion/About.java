/*
 * Shows an about screen with the app's version name, and returns to the previous screen when the
 * action bar back arrow is tapped.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.AppUtils;
import com.aldatra.imquestion.base.MyActivity;

public class About extends MyActivity {

	@Bind(R.id.version)
	TextView version;
	@Bind(R.id.tv_actionbar_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Binding must follow setContentView because the views are found in the inflated layout;
		// the setText calls below would hit null fields if they ran before it.
		ButterKnife.bind(this);
		title.setText("关于我们");
		version.setText("v" + AppUtils.getVersionName(this));
	}

	@OnClick(R.id.iv_actionbar_back)
	public void back() {
		onBackPressed();
	}

}
