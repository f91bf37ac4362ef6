package com.zalvotia.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.R;

import java.io.Serializable;

/**
 * Base of the app's activities: toasts, message dialogs, opening screens and shared image loading.
 * BaseApplication keeps the list of live activities.
 */
public class BaseActivity extends AppCompatActivity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true).build();
    private boolean foreground;

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        foreground = false;
        super.onPause();
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isForeground() {
        return foreground;
    }

    /**
     * Sets the activity title, shown by the action bar (or by the Toolbar the activity made its
     * support action bar).
     */
    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showMessage(message, null);
    }

    /**
     * A dialog with the message and an OK button wired to the listener.
     */
    public void showMessage(String message, DialogInterface.OnClickListener listener) {
        if (isFinishing())
            return;
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", listener).show();
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The item goes in the extra "item".
     */
    public void openActivity(Class<?> cls, Serializable item) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("item", item);
        startActivity(intent);
    }
}
