/*
 * Keeps one ordered list of image strings that the grid shows. Names passed in as "pics" become
 * server URLs, and each image picked through the system content chooser is scaled down, written as
 * a JPEG in dir and added by its local path. PickedImageAdapter reads the list directly and draws
 * one tile per entry plus an add tile; tapping the add tile calls pickImages, and a delete tap
 * calls removeImage. Arguments must be built by newInstance, since onCreate reads all four keys
 * from them.
 */
package com.zalvotia.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvotia.utils.BitmapUtils;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.ImageCompressor;
import com.zalvotia.utils.StringUtils;
import com.zalvotia.view.ImagesGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of images with an "add" tile. Images already on the server are kept as full URLs; each
 * picked image is compressed to fit 480x800 and saved as dir/userId_time_n.jpg, and kept as that
 * local path. A row's delete button drops it.
 */
public class ImagePickerFragment extends Fragment {

    public interface OnCompListener {
        void onComplete(List<String> paths);
    }

    static final String UPLOAD_URL = "http://cms.askapp.example/upload/";
    static final int REQUEST_PICK = 1;
    /**
     * PickedImageAdapter indexes into this list directly. Every change is followed by
     * notifyDataSetChanged to keep tile positions in step.
     */
    final List<String> images = new ArrayList<>();
    int addIconRes;
    private int userId;
    private String dir;
    PickedImageAdapter adapter;

    /**
     * pics are the names of images already uploaded, or null.
     */
    public static ImagePickerFragment newInstance(int addIconRes, int userId, String dir, String[] pics) {
        ImagePickerFragment fragment = new ImagePickerFragment();
        fragment.setArguments(buildArguments(addIconRes, userId, dir, pics));
        return fragment;
    }

    static Bundle buildArguments(int addIconRes, int userId, String dir, String[] pics) {
        Bundle args = new Bundle();
        args.putInt("addIconRes", addIconRes);
        args.putInt("userId", userId);
        args.putString("dir", dir);
        args.putStringArray("pics", pics);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addIconRes = getArguments().getInt("addIconRes");
        userId = getArguments().getInt("userId");
        dir = getArguments().getString("dir");
        String[] pics = getArguments().getStringArray("pics");
        // A null pics array leaves the list empty, so only the add tile shows.
        if (pics != null) {
            for (String pic : pics)
                images.add(UPLOAD_URL + pic);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImagesGridView grid = new ImagesGridView(getActivity(), null);
        grid.setNumColumns(4);
        adapter = new PickedImageAdapter(this);
        grid.setAdapter(adapter);
        return grid;
    }

    public boolean hasImages() {
        return !images.isEmpty();
    }

    /**
     * Hands the listener the current list (URLs and local paths) at once.
     */
    public void setOnCompListener(OnCompListener listener) {
        // The listener gets a copy, so later additions or removals don't change what it received.
        // It is called once, at registration, and is not stored.
        listener.onComplete(new ArrayList<>(images));
    }

    void pickImages() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    void removeImage(int position) {
        // position is the index captured when the tile was drawn. Redrawing after the removal
        // renumbers the tiles that follow.
        images.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without data are ignored.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null)
            return;
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++)
                uris.add(clipData.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Creates dir and its parents if they are absent, before any file is written there.
        new File(dir).mkdirs();
        // One timestamp for the whole batch plus the loop index keeps names within a batch
        // distinct: picking three images gives names ending _0, _1 and _2.
        String time = StringUtils.currentTimeString();
        for (int i = 0; i < uris.size(); i++) {
            ImageCompressor.CompressOptions options = new ImageCompressor.CompressOptions();
            options.sourceUri = uris.get(i);
            options.maxWidth = 480;
            options.maxHeight = 800;
            String path = dir + "/" + userId + "_" + time + "_" + i + ".jpg";
            try {
                BitmapUtils.saveBitmap(getActivity(), path, new ImageCompressor().compressImage(getActivity(), options));
                images.add(path);
            } catch (Exception e) {
                e.printStackTrace();
                DialogManager.getInstance().showToast(getActivity(), "图片添加失败");
            }
        }
        adapter.notifyDataSetChanged();
        onImagesAdded();
    }

    /**
     * Runs after picked images were added.
     */
    void onImagesAdded() {
    }
}
