/*
 * After a category-selection request, appends a KeyWordItem for the selected ClassModel to the
 * config's keyword list and sets needRefresh. This happens on success and also when the error code
 * is 2.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.model.ClassModel;

/**
 * 分类选中回调
 */
class ClassSelectCallback extends ApiClient.ResponseHandler {
    final AllServiceActivity activity;
    final ClassModel model;

    ClassSelectCallback(AllServiceActivity activity, ClassModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(String content) {
        // Apart from id and name, every field gets a fixed default: distance 100.0, price 20, unit
        // 次, a fixed description, and is_live and state set to 1.
        KeyWordItem item = new KeyWordItem();
        item.id = model.id;
        item.key_word = model.name;
        item.distance = 100.0;
        item.price = 20;
        item.unit = "次";
        item.desc = "很高兴能为您服务";
        item.is_live = 1;
        item.state = 1;
        item.is_have_receive = true;
        activity.config.getKeyWords().add(item);
        // Marks the config's keyword list as changed for code that reads it later.
        activity.config.needRefresh = true;
    }

    @Override
    public void onError(int code, String msg) {
        // Error code 2 adds the same keyword but leaves id unset; any other code changes nothing.
        if (code == 2) {
            KeyWordItem item = new KeyWordItem();
            item.key_word = model.name;
            item.distance = 100.0;
            item.price = 20;
            item.unit = "次";
            item.desc = "很高兴能为您服务";
            item.is_live = 1;
            item.state = 1;
            item.is_have_receive = true;
            activity.config.getKeyWords().add(item);
            activity.config.needRefresh = true;
        }
    }
}
