/*
 * Read-only Gson model of the address list, where each DataEntity is one address. Nothing here
 * sets a field, so each holds only what the JSON gave.
 */
package com.aldatra.imquestion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses: the server's bare array, wrapped by the callers as {"data": ...}.
 */
public class AddressModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String city;
        private String detail;
        /**
         * The JSON key "default" is a Java keyword, so the annotation maps it onto defaultX.
         * Without it the flag would stay false.
         */
        @SerializedName("default")
        private boolean defaultX;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCity() {
            return city;
        }

        public String getDetail() {
            return detail;
        }

        public boolean isDefaultX() {
            return defaultX;
        }
    }
}
