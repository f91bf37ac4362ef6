/*
 * Collects an ID number and a real name and starts credit authorization through ZhimaSdkHelper.
 * The button posts the form to zm/zm_params. startZhimaAuth takes param, signature and appId from
 * a JSON object and hands them to the SDK, and activity results are forwarded to CreditApp.
 * submitAuthCallback sends an SDK result string, together with the form fields, to
 * zm/author_callback.
 */
package com.aldatra.imquestion.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.conf.ZhimaSdkHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class SesameActivity extends MyActivity {
	protected UserSession userSession;
	@Bind(R.id.idname)
	EditText idname;
	@Bind(R.id.idnum)
	EditText idnum;
	@Bind(R.id.tv_actionbar_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sesame);
		ButterKnife.bind(this);
		title.setText(getString(R.string.bind_zhima));
		userSession = UserSession.getInstance(this);
	}

	@OnClick(R.id.iv_actionbar_back)
	public void back() {
		onBackPressed();
	}

	/**
	 * 授权绑定
	 */
	@OnClick(R.id.button)
	public void shouqun() {
		// The local names are crossed: idName holds the idnum field's text and is sent as idNum,
		// while idNum holds the name and is sent as trueName.
		String idName = idnum.getText().toString();
		String idNum = idname.getText().toString();
		String uid = String.valueOf(userSession.getUserId());

		ApiClient api = new ApiClient(this, "zm/zm_params");
		api.putParam("idNum", idName);
		api.putParam("trueName", idNum);
		api.putParam("uid", uid);
		api.putParam("sdkVersion", "1");
		api.postFormAsync("获取数据中...", new SesameQueryCallback(this));
	}

	/**
	 * 支付宝芝麻信用授权后返回事件
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CreditApp.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 启动芝麻认证
	 */
	void startZhimaAuth(JSONObject jo) {
		try {
			// A missing param, signature or appId key throws; the exception is caught and logged,
			// so no authorization starts. extParams is passed empty.
			String params = jo.getString("param");
			String sign = jo.getString("signature");
			HashMap<String, String> extParams = new HashMap<String, String>();
			String appId = jo.getString("appId");
			ZhimaSdkHelper.authenticate(this, appId, params, sign, extParams,
					new SesameCreditListener(this));
		} catch (Exception e) {
			Log.e("Me", "shou", e);
		}
	}

	/**
	 * 提交认证参数到服务端
	 */
	 final void submitAuthCallback(String strResult) {
		ApiClient api = new ApiClient(this, "zm/author_callback");
		api.putParam("idNum", idnum.getText().toString());
		api.putParam("params", strResult);
		// Only the name is trimmed here; the ID number is sent as typed, and the request goes out
		// as a GET with idType 2.
		api.putParam("trueName", idname.getText().toString().trim());
		api.putParam("idType", "2");
		api.getRequestAsync("获取数据中...", new SesameAuthCallback(this));
	}
}
