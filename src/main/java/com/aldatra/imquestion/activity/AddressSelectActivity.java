/*
 * Lists the user's saved addresses and, on a tap, writes the chosen one onto a demand. onResume
 * requests json/address_list through AddressListCallback each time the screen shows. The row
 * listener calls selectAddress with the tapped position. selectAddress posts json/update_question
 * and hands the picked entity to AddressUpdateCallback. Because selectAddress reads addresses by
 * row position, that list must stay in step with the rows the adapter shows.
 */
package com.aldatra.imquestion.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.AddressSelectAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址: the user's addresses for the demand "question_id" of ConfirmOrderActivity. A tap puts
 * the address on the demand and returns it as "address"; 管理 opens AddressManageActivity.
 */
public class AddressSelectActivity extends MyActivity {

    ListView lvAddress;
    List<AddressModel.DataEntity> addresses = new ArrayList<>();
    AddressSelectAdapter adapter = new AddressSelectAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        setActionBarTitle("选择地址");
        lvAddress = (ListView) findViewById(R.id.lv_address);
        lvAddress.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * Loaded again on each return, so changes made in AddressManageActivity show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new ApiClient(this, "json/address_list").postFormAsync("获取地址中...", new AddressListCallback(this));
    }

    /**
     * The address sent is city and detail joined with no separator; for example, city "北京市" and
     * detail "朝阳路1号" give "北京市朝阳路1号". A missing question_id extra is sent as 0.
     */
    final void selectAddress(int position) {
        AddressModel.DataEntity entity = addresses.get(position);
        ApiClient client = new ApiClient(this, "json/update_question");
        client.putParam("question_id", getIntent().getIntExtra("question_id", 0));
        client.putParam("addr", entity.getCity() + entity.getDetail());
        client.postFormAsync("正在提交...", new AddressUpdateCallback(this, entity));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("管理").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any selected item, not only 管理, opens AddressManageActivity and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        openActivity(AddressManageActivity.class);
        return true;
    }
}
