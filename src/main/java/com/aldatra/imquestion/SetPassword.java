/*
 * Lets a user set a password for a phone number passed in through the "phone" intent extra. The
 * number is shown in a disabled field. Submit checks that the fields are filled and that both
 * password entries match, then sends the phone and first password to the server.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;

public class SetPassword extends MyActivity {

    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.password_1)
    EditText password1;
    @Bind(R.id.password_2)
    EditText password2;
    @Bind(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        ButterKnife.bind(this);
        setActionBarTitle("设置密码");
        String tel = getIntent().getStringExtra("phone");
        phone.setText(tel);
        // The phone field is disabled so the number received from the intent is the one sent.
        phone.setEnabled(false);

    }

    @OnClick(R.id.submit)
    public void submit() {
        if (InputUtils.hasEmpty(phone, password1, password2))
            return;
        // Both entries must match, otherwise no request is made; when they match, only password1
        // is sent.
        if (!InputUtils.isSame(password1, password2))
            return;

        ApiClient apiClient = new ApiClient(this, "json/set_password");
        apiClient.putParam("phone", phone);
        apiClient.putParam("password", password1);
        apiClient.postFormAsync("正在设置密码...", new SetPasswordCallback(this));

    }
}
