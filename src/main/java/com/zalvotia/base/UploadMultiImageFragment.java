package com.zalvotia.base;

import java.util.ArrayList;
import java.util.List;

/**
 * An ImagePickerFragment that hands the whole image list to its listener each time images are
 * picked, so the host can upload them.
 */
public class UploadMultiImageFragment extends ImagePickerFragment {

    public interface ImagesSelectedListener {
        void onImagesSelected(List<String> images);
    }

    private ImagesSelectedListener listener;

    public static UploadMultiImageFragment newInstance(int addIconRes, int userId, String dir) {
        UploadMultiImageFragment fragment = new UploadMultiImageFragment();
        fragment.setArguments(buildArguments(addIconRes, userId, dir, null));
        return fragment;
    }

    public void setOnImagesSelectedListener(ImagesSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    void onImagesAdded() {
        if (listener != null)
            listener.onImagesSelected(new ArrayList<>(images));
    }
}
