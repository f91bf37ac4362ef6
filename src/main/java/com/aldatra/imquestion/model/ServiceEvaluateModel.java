/*
 * Holds the comment rows on a provider: each has its text, creation time, star rating and the
 * writer's name and avatar.
 */
package com.aldatra.imquestion.model;

import java.io.Serializable;
import java.util.List;

/**
 * Comments on a provider (user/find_comments), wrapped by the caller as {"data": ...}.
 */
public class ServiceEvaluateModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One comment; star and create_time are kept as text, so any use of them as numbers needs a
     * parse first.
     */
    public static class DataEntity implements Serializable {
        private String detail;
        private String create_time;
        private String star;
        private WriterEntity writer;

        public String getDetail() {
            return detail;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStar() {
            return star;
        }

        /** The commenting user; null when unknown. */
        public WriterEntity getWriter() {
            return writer;
        }

        /**
         * Only the writer's name and avatar are kept.
         */
        public static class WriterEntity implements Serializable {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
