/*
 * Holds the orders the user sold: each row has its id, content, creation time and state as text,
 * plus the buyer's question. The question nests its asker's profile (avatar, phone, rating,
 * comment count) and its accepted solution, which points back only by question id. Values come in
 * from outside; the class only reads them out.
 */
package com.aldatra.imquestion.model;

import java.io.Serializable;
import java.util.List;

/**
 * Orders I sold, with the buyer's question.
 */
public class SoldOrderModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One sold order; state is text, not a code number, so comparisons on it are string
     * comparisons.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String content;
        private String create_time;
        private String state;
        private QuestionEntity question;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getState() {
            return state;
        }

        public QuestionEntity getQuestion() {
            return question;
        }

        /**
         * The buyer's question as the order sees it; price is a double here, unlike the int price
         * of the keyword rows in PersonDetailListModel.
         */
        public static class QuestionEntity implements Serializable {
            private String desc;
            private String create_time;
            private String addr;
            private int push_count;
            private int is_open;
            private int key_word_id;
            private int user_id;
            private double price;
            private UserEntity user;
            private SolveEntity solve;

            public String getDesc() {
                return desc;
            }

            /** Epoch milliseconds as decimal text. */
            public String getCreate_time() {
                return create_time;
            }

            public String getAddr() {
                return addr;
            }

            public int getPush_count() {
                return push_count;
            }

            public int getIs_open() {
                return is_open;
            }

            public int getKey_word_id() {
                return key_word_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public double getPrice() {
                return price;
            }

            public UserEntity getUser() {
                return user;
            }

            public SolveEntity getSolve() {
                return solve;
            }

            /**
             * The asker's profile: star is a float rating and commentNum an int count, so showing
             * both reads two separate fields.
             */
            public static class UserEntity implements Serializable {
                private String avatar;
                private String phone;
                private String zmscore;
                private int commentNum;
                private float star;

                public String getAvatar() {
                    return avatar;
                }

                public String getPhone() {
                    return phone;
                }

                public String getZmscore() {
                    return zmscore;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public float getStar() {
                    return star;
                }
            }

            /**
             * The accepted solution carries only question_id, which links it back to its question;
             * nothing else of it is kept.
             */
            public static class SolveEntity implements Serializable {
                private int question_id;

                public int getQuestion_id() {
                    return question_id;
                }
            }
        }
    }
}
