/*
 * Stand-in for the MultiImageSelector library (me.nereo.multi_image_selector), not on Maven; the
 * activity is declared in the app's manifest. Small working replacement: a grid of the images found
 * in a folder (the system property image_selector.folder, or by default the device's Pictures and
 * DCIM folders, one level of sub-folders deep), newest first. With EXTRA_SHOW_CAMERA the first cell
 * takes a photo with the system camera. MODE_SINGLE returns the tapped image at once; MODE_MULTI
 * lets the user tick up to EXTRA_SELECT_COUNT images and return them with "完成". The result is
 * RESULT_OK with the paths under EXTRA_RESULT and "image_select"=true; backing out is
 * RESULT_CANCELED.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;
    private static final int THUMB_SIZE = 240;

    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private Button doneButton;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有图片" : "选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new DoneClickListener());
        doneButton.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        bar.addView(doneButton);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new CellClickListener());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
    }

    /**
     * Lists image files straight from the file system, picked by file extension, unlike the
     * library, which queries the MediaStore image table and groups the results by folder.
     */
    private void loadImages() {
        String folder = System.getProperty("image_selector.folder");
        if (folder != null) {
            collect(new File(folder), 1);
        } else {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 1);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 1);
        }
        Collections.sort(images, new NewestFirst());
    }

    private void collect(File dir, int depth) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                if (depth > 0) {
                    collect(file, depth - 1);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp")) {
                images.add(file);
            }
        }
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        data.putExtra("image_select", true);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        // Unlike the library, which passes the camera a temporary file through
        // MediaStore.EXTRA_OUTPUT to get the full-size photo, this stub passes no output target.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** The camera's picture (its small "data" bitmap) is saved to a file and returned. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mode == MODE_SINGLE || selected.size() < maxCount) {
            selected.add(file.getAbsolutePath());
        }
        finishWithResult();
    }

    private class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finishWithResult();
        }
    }

    private class CellClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (showCamera && position == 0) {
                openCamera();
                return;
            }
            String path = ((File) adapter.getItem(position)).getAbsolutePath();
            if (mode == MODE_SINGLE) {
                selected.clear();
                selected.add(path);
                finishWithResult();
                return;
            }
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= maxCount) {
                Toast.makeText(MultiImageSelectorActivity.this, "已经达到最高选择数量", Toast.LENGTH_SHORT).show();
                return;
            } else {
                selected.add(path);
            }
            updateDoneButton();
            adapter.notifyDataSetChanged();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, THUMB_SIZE));
            if (showCamera && position == 0) {
                TextView camera = new TextView(context);
                camera.setText("拍摄照片");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            File file = (File) getItem(position);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(decodeThumbnail(file));
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mode == MODE_MULTI) {
                TextView check = new TextView(context);
                check.setText(selected.contains(file.getAbsolutePath()) ? "☑" : "☐");
                check.setTextSize(20);
                check.setTextColor(Color.WHITE);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            return cell;
        }

        private Bitmap decodeThumbnail(File file) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
    }

    private static class NewestFirst implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return Long.compare(b.lastModified(), a.lastModified());
        }
    }
}
