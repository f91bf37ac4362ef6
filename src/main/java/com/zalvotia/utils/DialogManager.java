/*
 * Shows toasts and simple OK dialogs, and keeps at most one progress dialog across the app through
 * the shared singleton, so show and dismiss must come from the same instance and in that order.
 */
package com.zalvotia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts, message dialogs and one shared progress dialog.
 */
public class DialogManager {

    private static DialogManager instance;
    private ProgressDialog progressDialog;

    /**
     * Created lazily on first call; synchronized so two threads cannot each make one.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null)
            instance = new DialogManager();
        return instance;
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showMessageDialog(Context context, String message) {
        // A null listener means the OK button only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * The OK button calls the listener.
     */
    public void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back and outside taps do nothing and only the OK button closes it.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", listener).show();
    }

    /**
     * Replaces any progress dialog still shown; the user cannot cancel it.
     */
    public void showProgressDialog(Context context, String message) {
        // Closes the previous dialog first, since the field is about to lose its only reference to
        // it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog is shown or its activity is finishing.
     */
    public void dismissProgressDialog() {
        if (progressDialog == null)
            return;
        // When there is no owner activity, the dialog is dismissed whenever it is still showing.
        Activity owner = progressDialog.getOwnerActivity();
        if (progressDialog.isShowing() && (owner == null || !owner.isFinishing()))
            progressDialog.dismiss();
        // Cleared in every case, so a second dismiss call returns at once.
        progressDialog = null;
    }
}
