package com.zalvotia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Checks of input fields, which put their own error message on the failing field, and soft
 * keyboard helpers.
 */
public class InputUtils {

    /**
     * True when some field is blank; that field shows "不能为空".
     */
    public static boolean hasEmpty(TextView... views) {
        for (TextView view : views) {
            if (StringUtils.isEmpty(view.getText().toString())) {
                view.setError("不能为空");
                view.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * An 11-digit mainland mobile number; otherwise the field shows an error.
     */
    public static boolean isPhone(TextView view) {
        if (StringUtils.isPhoneNumber(view.getText().toString().trim()))
            return true;
        view.setError("手机号格式不正确");
        view.requestFocus();
        return false;
    }

    /**
     * Both fields hold the same text; otherwise the second shows an error.
     */
    public static boolean isSame(TextView first, TextView second) {
        if (first.getText().toString().equals(second.getText().toString()))
            return true;
        second.setError("两次输入的密码不一致");
        second.requestFocus();
        return false;
    }

    /**
     * A password of 6 to 16 characters; otherwise the field shows an error.
     */
    public static boolean checkPassword(TextView view) {
        int length = view.getText().toString().trim().length();
        if (length >= 6 && length <= 16)
            return true;
        view.setError("密码长度应为6-16位");
        view.requestFocus();
        return false;
    }

    public static void clear(TextView... views) {
        for (TextView view : views)
            view.setText("");
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
