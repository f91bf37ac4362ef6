package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.KeyWordItem;

import java.io.Serializable;
import java.util.List;

/**
 * A provider's services (keys/key_word), wrapped by the caller as {"data": ...}. The rows are
 * KeyWordItems with their rating, comment and order counts.
 */
public class PersonDetailListModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends KeyWordItem {
        private float star;
        private int commentNum;
        private int orderNum;
        private String create_time;

        public String getKey_word() {
            return key_word;
        }

        public float getStar() {
            return star;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getPrice() {
            return price;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        /** Comma-separated picture paths. */
        public String getPics() {
            return pics;
        }
    }
}
