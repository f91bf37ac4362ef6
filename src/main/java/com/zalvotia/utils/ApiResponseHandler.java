package com.zalvotia.utils;

/**
 * Hands every reply, success or error, to onResponse as an ApiResponse.
 */
public abstract class ApiResponseHandler extends ApiClient.ResponseHandler {

    public abstract void onResponse(ApiResponse apiResponse);

    @Override
    public void onSuccess(String data) {
        onResponse(new ApiResponse(0, data));
    }

    @Override
    public void onError(int code, String data) {
        onResponse(new ApiResponse(code, data));
    }
}
