/*
 * Data model for one keyword or service tag, used both in keyword lists and as a user's service
 * label. Helpers map a distance to a seek bar position and swap in the matching instance from the
 * user's own keyword list.
 */
package com.aldatra.imquestion.item;

import com.zalvotia.base.BaseItem;
import com.zalvotia.utils.LogUtils;

import java.util.List;

public class KeyWordItem extends BaseItem {

    public int id;
    public String key_word;
    public double distance;
    public boolean isAdd;// 是否为添加关键词按钮
    public boolean is_mine;
    public boolean isSelected = false;
    public int is_live,price;

    //我的服务标签(订单详情)
    public int key_word_id,state;
    public String desc,pics,unit;
    public boolean is_have_receive; //是否已接收

    /**
     * Distances up to 50 map one-to-one; beyond 50, each further 50 units adds one step. For
     * example, 50 gives 50, 150 gives 50 + 100/50 = 52, and 175 also gives 52 because of integer
     * division.
     */
    public int getDistanceProgress() {
        int max = 50;
        int item = 50;
        int seekbarVal = getDistance();
        if (seekbarVal <= max)
            return seekbarVal;
        else {
            return max + (seekbarVal - max) / item;
        }
    }

    public int getDistance() {
        // The cast truncates toward zero, so 12.9 becomes 12.
        return (int)distance;
    }

    public Object getId() {
        LogUtils.log("keyworditem>>>>key_word_id:"+key_word_id+",id:"+id);
        // Returns the int sum of key_word_id and id boxed as an Integer; for example, 3 and 0 give
        // 3.
        return key_word_id + id;
    }

    /**
     * Looks up this item's id in sort.keys. On a match it flags that list's item is_mine and
     * returns it in place of this. Without a match it returns this unchanged, and a null sort or
     * key list clears this item's is_mine first.
     */
    public KeyWordItem isMine(KeyWordSortItem sort) {
        if (sort != null && sort.keys != null) {
            for (int i = 0; i < sort.keys.size(); i++) {
                if (sort.keys.get(i).id == id) {
                    sort.keys.get(i).is_mine = true;
                    return sort.keys.get(i);
                }
            }
        } else {
            is_mine = false;
        }
        return this;
    }
    /**
     * Performs the same lookup over a plain list; items must not be null.
     */
    public KeyWordItem isMe(List<KeyWordItem> items){
        for (int i = 0;i < items.size();i ++){
            if (items.get(i).id == id){
                items.get(i).is_mine = true;
                return items.get(i);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return "KeyWord Item:" + key_word + "," + key_word_id + "," + id;
    }

}
