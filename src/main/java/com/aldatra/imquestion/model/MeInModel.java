/*
 * Holds the answer rows for demands the user takes part in: each row carries an address and a
 * question, the question carries its content, distance, total, asker and accepted solution, and
 * the solution carries its order. Nothing here assigns a field, so every value is exactly what was
 * put in from outside, and the getters only read those values out.
 */
package com.aldatra.imquestion.model;

import java.io.Serializable;
import java.util.List;

/**
 * Demands I take part in: answer rows with their question, asker and order.
 */
public class MeInModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String addr;
        private QuestionEntity question;

        public String getAddr() {
            return addr;
        }

        public QuestionEntity getQuestion() {
            return question;
        }

        /**
         * The question a row belongs to; distance arrives as text, not a number, so it can be
         * shown as given but needs a parse before any arithmetic.
         */
        public static class QuestionEntity implements Serializable {
            private String content;
            private String distance;
            private int total;
            private UserEntity user;
            private SolveEntity solve;

            public String getContent() {
                return content;
            }

            public String getDistance() {
                return distance;
            }

            public int getTotal() {
                return total;
            }

            public UserEntity getUser() {
                return user;
            }

            public SolveEntity getSolve() {
                return solve;
            }

            /**
             * The asker as the row shows them: name, avatar and zmscore, all kept as text.
             */
            public static class UserEntity implements Serializable {
                private String name;
                private String avatar;
                private String zmscore;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getZmscore() {
                    return zmscore;
                }
            }

            public static class SolveEntity implements Serializable {
                private OrderEntity order;

                public OrderEntity getOrder() {
                    return order;
                }

                /**
                 * The order state is reached through question, solve and order, three objects
                 * deep, so reading it walks each getter in turn.
                 */
                public static class OrderEntity implements Serializable {
                    private String state;

                    public String getState() {
                        return state;
                    }
                }
            }
        }
    }
}
