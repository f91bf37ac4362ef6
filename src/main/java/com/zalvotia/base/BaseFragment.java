package com.zalvotia.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.R;

import java.io.Serializable;

/**
 * Base of the app's support fragments: toasts, message dialogs, opening screens, shared image
 * loading and a callback when the fragment's page becomes active.
 */
public class BaseFragment extends Fragment {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true).build();

    public void showToast(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", null).show();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * The item goes in the extra "item".
     */
    public void openItemActivity(Class<?> cls, Serializable item) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    /**
     * Called by the host when this fragment's page is selected.
     */
    public void setActive(boolean active) {
        onVisibilityChanged(active);
    }

    /**
     * Overridden by pages that refresh when shown.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(View parent, int id) {
        return (V) parent.findViewById(id);
    }
}
