/*
 * Shows the current user's name, phone, address and house number from config for editing, and
 * posts all four to json/update_user_info when submit is tapped, with EditPersonInfoCallback
 * handling the reply.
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

public class EditPersonInfo extends MyActivity {

    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.house_number)
    EditText houseNumber;
    @Bind(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_person_info);
        setActionBarTitle("编辑个人资料");
        ButterKnife.bind(this);
        // config.getUser() must be non-null by the time this screen opens.
        fillUserInfo();
    }

    private void fillUserInfo() {
        // The phone box is editable only when config allows it, but its value is sent on submit
        // either way.
        phone.setEnabled(config.isPhoneEditable());
        name.setText(config.getUser().name);
        phone.setText(config.getUser().phone);
        address.setText(config.getUser().address);
        houseNumber.setText(config.getUser().house_number);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // All four boxes must be non-empty by InputUtils.hasEmpty; if any one is empty, no request
        // is made.
        if (!InputUtils.hasEmpty(name, phone, address, houseNumber)) {
            ApiClient client = new ApiClient(this, "json/update_user_info");
            client.putParam("name", name);
            client.putParam("phone", phone);
            client.putParam("address", address);
            client.putParam("house_number", houseNumber);
            client.postFormAsync("正在更新个人信息...", new EditPersonInfoCallback(this));
        }
    }


}
