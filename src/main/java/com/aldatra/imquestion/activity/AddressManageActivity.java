package com.aldatra.imquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.AddressManageAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.model.AddressModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理: the user's addresses with set-default, edit and delete on each row (the row buttons post
 * their action on EventBus with the row in the default preference "pos"), and 新增 to add one.
 */
public class AddressManageActivity extends MyActivity {
    private static final int REQUEST_EDIT_ADDRESS = 1;

    ListView lvAddress;
    List<AddressModel.DataEntity> addresses = new ArrayList<>();
    AddressManageAdapter adapter = new AddressManageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        setActionBarTitle("地址管理");
        lvAddress = (ListView) findViewById(R.id.lv_address);
        EventBus.getDefault().register(this);
        loadAddresses();
    }

    final void loadAddresses() {
        new ApiClient(this, "json/address_list").postFormAsync("获取地址中...", new AddressLoadCallback(this));
    }

    /**
     * Every String on the bus arrives here; only the three row actions are taken.
     */
    @Subscribe
    public void onEvent(String action) {
        int position = PreferenceManager.getDefaultSharedPreferences(this).getInt("pos", 0);
        if ("deleteAddress".equals(action)) {
            changeAddress("json/del_address", position, "删除地址");
        } else if ("setDefaultAddress".equals(action)) {
            changeAddress("json/set_default_address", position, "设置默认地址");
        } else if ("updateAddress".equals(action)) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("address", addresses.get(position));
            startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
        }
    }

    private void changeAddress(String path, int position, String label) {
        ApiClient client = new ApiClient(this, path);
        client.putParam("address_id", addresses.get(position).getId());
        client.postFormAsync("请稍候...", new AddressManageCallback(this, label));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("新增").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivityForResult(new Intent(this, AddAddressActivity.class), REQUEST_EDIT_ADDRESS);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
