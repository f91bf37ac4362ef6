package com.aldatra.imquestion.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.model.AddressModel;

/**
 * 新增地址, or 修改地址 when opened with "address" = the address to change. Both finish with
 * RESULT_OK once the server took the change.
 */
public class AddAddressActivity extends MyActivity {

    EditText name;
    EditText phone;
    EditText city;
    EditText detail;
    Button submit;

    AddressModel.DataEntity address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        address = (AddressModel.DataEntity) getIntent().getSerializableExtra("address");
        if (address == null) {
            setActionBarTitle("新增地址");
        } else {
            setActionBarTitle("修改地址");
            name.setText(address.getName());
            phone.setText(address.getPhone());
            city.setText(address.getCity());
            detail.setText(address.getDetail());
        }
    }

    public void submit() {
        // All four fields are required.
        if (!InputUtils.hasEmpty(name, phone, city, detail)) {
            ApiClient client = new ApiClient(this, address == null ? "json/add_address" : "json/update_address");
            client.putParam("name", name);
            client.putParam("phone", phone);
            client.putParam("city", city);
            client.putParam("detail", detail);
            if (address == null) {
                client.postFormAsync("正在提交...", new AddAddressCallback(this));
            } else {
                client.putParam("address_id", address.getId());
                client.postFormAsync("正在提交...", new UpdateAddressCallback(this));
            }
        }
    }
}
