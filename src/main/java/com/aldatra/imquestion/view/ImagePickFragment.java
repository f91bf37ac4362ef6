/*
 * The owning view creates this headless fragment, sets its view field and adds it. onCreate opens
 * the system picker at once. onActivityResult decodes the chosen image, compresses it and saves it
 * to a file, then hands the file to the view's listener. The fragment removes itself on every
 * result, so a new one is needed for each pick.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.aldatra.imquestion.util.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Invisible helper of UploadImageView: opens the gallery, saves the picked picture to a file for
 * the view's listener, and removes itself.
 */
public class ImagePickFragment extends Fragment {
    private static final int REQUEST_PICK = 1;
    UploadImageView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(ImageUtils.IMAGE_MIME_TYPE);
        // Starting from the fragment sends the result back to this fragment's onActivityResult and
        // not only to the activity.
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, missing data, or a missing view or listener skips straight to removal
        // without decoding anything.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null
                && view != null && view.listener != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                File file = ImageUtils.saveBitmap(ImageUtils.compressBitmap(bitmap));
                // If saveBitmap returns null, the listener is not called and the pick ends
                // silently.
                if (file != null) {
                    view.listener.onFileSelected(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after success, cancel and IOException alike, so the fragment never stays attached.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
