package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;

import java.io.Serializable;
import java.util.List;

/**
 * My published questions (json/my_question), wrapped by the caller as {"data": ...}. The rows are
 * QuestionItems, with their accepted answer (solve) and its order.
 */
public class MyReleaseModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends QuestionItem {
        public int getId() {
            return id;
        }

        /** Epoch milliseconds as decimal text. */
        public String getCreate_time() {
            return create_time;
        }

        public int getIs_open() {
            return is_open;
        }

        public int getKey_word_id() {
            return key_word_id;
        }

        public int getPush_count() {
            return push_count;
        }

        /** The address as sent, without QuestionItem's "来自" text. */
        @Override
        public String getAddr() {
            return addr;
        }

        /** The description as sent; null when there is none. */
        @Override
        public String getDesc() {
            return desc;
        }

        public UserItem getUser() {
            return user;
        }

        public AnswerItem getSolve() {
            return solve;
        }
    }
}
