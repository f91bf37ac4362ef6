/*
 * Runs a screen that serves two flows, registration and password reset, chosen by the
 * "is_register" intent extra. Views are bound in onCreate, and the mode set there decides which
 * rows are hidden and which labels appear. The verification-code button checks the phone number,
 * resets a counter, posts a countdown task to the main-thread handler, and requests an SMS code.
 * The next button validates input, then sends either the register request or the forget-password
 * request, each handled by its own callback. onDestroy removes the countdown task so it never runs
 * on a destroyed activity.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.util.LoginActions;

public class Register extends MyActivity {

    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.v_code)
    EditText vCode;
    @Bind(R.id.v_code_get)
    TextView vCodeGet;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.ll_accept_service)
    LinearLayout ll_accept_service;
    @Bind(R.id.rl_nick_name)
    RelativeLayout rl_nick_name;

    /**
     * The countdown starts at 120 and is reset to 120 each time a code is requested.
     */
    int countdown = 120;
    Handler handler = new Handler();
    Runnable countdownTask = new CountdownRunnable(this);
    private boolean isRegister;
    private static String apiKey = "YOUR_APP_KEY";
    private static String apiSecret = "YOUR_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        ButterKnife.bind(this);


        // Defaults to registration when the extra is absent; any false value switches to reset
        // mode.
        isRegister = getIntent().getBooleanExtra("is_register", true);
        if (isRegister) {
            setActionBarTitle("注册");
        } else {
            setActionBarTitle("找回密码");
            // Reset mode hides the nickname row and the terms row, so the nickname checks below
            // run only when isRegister is true.
            rl_nick_name.setVisibility(View.GONE);
            ll_accept_service.setVisibility(View.GONE);
            next.setText("确认登录");
        }
    }

    @OnClick(R.id.next)
    public void next() {
        // Verification code, password and phone are required in both modes; any empty field stops
        // here.
        if (InputUtils.hasEmpty(vCode, password, phone))
            return;
        if (!InputUtils.isPhone(phone))
            return;

        if (isRegister) {
            if (InputUtils.hasEmpty(name))
                return;

            // The nickname is trimmed before measuring, so "  abc  " counts as 3 characters, and
            // anything over 8 is rejected with a toast.
            if (name.getText().toString().trim().length() > 8) {
                showToast("昵称的长度不能大于8个字符");
                return;
            }
        }


        // Submission happens only if checkPassword passes; otherwise nothing else is done here.
        if (InputUtils.checkPassword(password)) {

            // The name and password text are both scanned for emoji after trimming, and either
            // match blocks submission.
            if (StringUtils.containsEmoji(name.getText().toString().trim())
                    || StringUtils.containsEmoji(password.getText().toString().trim())) {
                showToast("不支持输入Emoji表情符号");
                return;
            }
            if (isRegister)
                submitRegister();
            else
                resetPassword();
        }

    }

    @OnClick(R.id.ll_accept_service)
    public void accpet_service() {
        openActivity(Listen.class);
    }

    final void weixinLogin() {
        ApiClient apiClient = new ApiClient(this, "wx/sig");
        apiClient.postFormAsync("登陆中...", new WxSigCallback(this));
    }

    private void submitRegister() {
        ApiClient apiClient = new ApiClient(this, "user/register");
        apiClient.putParam("phone", phone);
        apiClient.putParam("name", name);
        apiClient.putParam("code", vCode);
        apiClient.putParam("password", password);
        apiClient.postFormAsync("正在提交注册信息...", new RegisterSubmitCallback(this));
    }

    final void checkLoginStatus() {
        LoginActions.phoneLogin(this, new RefreshCallback(this));
    }

    private void resetPassword() {
        ApiClient apiClient = new ApiClient(this, "user/forget_password");
        apiClient.putParam("phone", phone);
        apiClient.putParam("code", vCode);
        apiClient.putParam("password", password);
        apiClient.postFormAsync("正在修改密码...", new ResetPasswordCallback(this));
    }

    @OnClick(R.id.v_code_get)
    public void vCodeGet() {
        if (InputUtils.isPhone(phone)) {
            // The counter is reset before the task is posted, so a fresh tap always restarts from
            // 120 rather than continuing an earlier run.
            countdown = 120;
            handler.post(countdownTask);
            sendVerifyCode();
        }

    }

    private void sendVerifyCode() {
        ApiClient apiClient = new ApiClient(this, "user/send_msg");
        apiClient.putParam("phone", phone.getText().toString().trim());
        // The request type sent with the phone number is "2" in registration mode and "1" in reset
        // mode.
        if (isRegister) {
            apiClient.putParam("type", "2");
        } else {
            apiClient.putParam("type", "1");
        }
        apiClient.postFormAsync("", new VerifyCodeCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Removing pending posts before super.onDestroy stops the countdown task from firing after
        // the activity is gone.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
