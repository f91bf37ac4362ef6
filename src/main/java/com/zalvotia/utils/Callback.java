package com.zalvotia.utils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

/**
 * Parses a reply into T, the type argument of the subclass. T is an envelope whose "data" is the
 * reply's data, so the data is wrapped back before parsing. success is 1 on success; on failure
 * result is null and success 0.
 */
public abstract class Callback<T> extends ApiClient.ResponseHandler {

    public abstract void onCallback(T result, String message, int success);

    @Override
    public void onSuccess(String data) {
        String json = "{\"success\":1,\"message\":\"\",\"data\":" + data + "}";
        T result = new Gson().fromJson(json,
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        onCallback(result, "", 1);
    }

    @Override
    public void onError(int code, String data) {
        onCallback(null, data, 0);
    }
}
