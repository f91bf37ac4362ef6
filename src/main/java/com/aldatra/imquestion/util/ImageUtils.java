/*
 * Image helpers for picking, cropping, shrinking and saving photos. decodeSampledBitmap
 * downsamples a file and hands it to compressBitmap for JPEG re-encoding, and rotateBitmap uses
 * getExifRotation to undo camera orientation. startCropActivity asks for cropped data that
 * saveIntentBitmap writes out through saveBitmap. saveBitmap and createImageFile both name files
 * by the current milliseconds inside the same Pictures subfolder.
 */
package com.aldatra.imquestion.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class ImageUtils {
    public  static String APP_FOLDER_NAME = "miaohuizhe";
    public static final String IMAGE_MIME_TYPE = "image/*";
    private static final String IMAGE_DIR_PATH = Environment.getExternalStorageDirectory()
            .toString()
            + File.separator
            + "miaohuizhe"
            + File.separator
            + "images"
            + File.separator;

    /**
     * Re-encodes the image as JPEG and decodes the bytes into a new bitmap. The input is recycled,
     * so callers must use only the returned bitmap; null input returns null.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        // The first pass uses quality 70. While the output exceeds 350 KB, options drops from 100
        // in steps of 10, so the image is re-encoded at 90, 80 and then 70. Once options reaches
        // 70 the loop stops, even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 350) {
            if (options > 70) {
                options -= 10;
            } else {
                // 已到最低质量，不再继续压缩
                break;
            }

            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 本次化选项压缩数据到它所占用的内存空间大小
        }

        image.recycle();

        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                baos.toByteArray()), null, null);// 把压缩后的数据baos存放到ByteArrayInputStream中
        return bitmap;
    }


    /**
     * Reads only the dimensions first, then divides the longer side by 720 (landscape) or 1280
     * (portrait). Example: 4000x3000 gives 5.55, truncated to 5; a 1000x1200 portrait gives 0,
     * raised to 1. Square images keep 1.
     */
    public static Bitmap decodeSampledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;

        int be = 1;
        if (w > h) {
            be = (int) (options.outWidth / 720f);
        } else if (w < h) {
            be = (int) (options.outHeight / 1280f);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        // 重新读出图片
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // If the file cannot be decoded, decodeFile yields null and compressBitmap passes the null
        // back.
        bitmap = compressBitmap(bitmap);
        return bitmap;
    }

    /**
     * 保存裁剪后的大图临时文件
     * @param imgDate
     * @return
     */
    public static File saveIntentBitmap(Intent imgDate) {
        File newFile = null;
        // Without extras the result is null. Otherwise the "data" bitmap, which a crop request
        // with return-data set puts there, is written through saveBitmap.
        Bundle extras = imgDate.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            newFile = saveBitmap(photo);
        }

        return newFile;
    }

    /**
     * 保存Bitmap
     *
     * @param mBitmap
     * @return
     */
    public static File saveBitmap(Bitmap mBitmap) {
        File capturedFile = null;

        // Two saves in the same millisecond would target the same file name.
        String fileName = String.valueOf(new Date().getTime());

        // Nothing is written, and null is returned, when external storage is not mounted or the
        // folder cannot be created.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "miaohuizhe");
            boolean success = true;
            if (!path.exists()) {
                success = path.mkdirs();
            }
            if (success) {
                capturedFile = new File(path.getPath() + File.separator +fileName+".jpg");
                OutputStream fOutputStream = null;
                try {
                    fOutputStream = new FileOutputStream(capturedFile);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                            fOutputStream);
                    fOutputStream.flush();
                    fOutputStream.close();
                } catch (IOException e1) {
                    // A failed write returns null, although a partly written file may remain on
                    // disk.
                    capturedFile = null;
                    e1.printStackTrace();
                } finally {
                    if (fOutputStream != null) {
                        try {
                            fOutputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } else {
                Log.d("UiUtil", "failed to create directory");
            }
        }
        return capturedFile;
    }

    /**
     * 递归删除文件夹或文件
     *
     * @param fileOrDirectory
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // Children are deleted depth-first because File.delete removes only empty directories.
        // listFiles returns null for a path that is not a readable directory, and that case is
        // treated as having no children; delete results are ignored.
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else {
            File[] children = fileOrDirectory.listFiles();
            for (File child : children != null ? children : new File[0]) {
                if (child != null) {
                    deleteRecursively(child);
                }
            }
            fileOrDirectory.delete();
        }
    }


    /**
     * 根据EXIF中的旋转角度来矫正图片
     * @param bitmap
     * @param imagePath
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String imagePath) {
        int degree = -1;
        Matrix rotateMatrix = new Matrix();
        degree = getExifRotation(imagePath);
        // A new, filtered bitmap is created only for a non-zero angle; at 0 the same object comes
        // back. The input bitmap is never recycled here.
        if (degree != 0) {
            // 矫正图片
            int tempWidth = bitmap.getWidth();
            int tempHeight = bitmap.getHeight();
            rotateMatrix.setRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, tempWidth, tempHeight,
                    rotateMatrix, true);
        }
        return bitmap;
    }

    /*
     * 获取图片Exif中的旋转角度
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            // Only the three pure rotation tags map to angles. Normal, missing, mirrored or
            // transposed orientations give 0, as does an unreadable file.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static void startCropActivity(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_MIME_TYPE);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 64);
        intent.putExtra("outputY", 64);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        // Requests a square 64x64 crop returned inline in the "data" extra. The caller's
        // onActivityResult must check request code 0x23 and can pass the result Intent to
        // saveIntentBitmap.
        activity.startActivityForResult(intent, 0x23);
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
    /**
     * Builds a path in saveBitmap's folder without creating the file itself. It returns null if
     * the folder cannot be made, and unlike saveBitmap it does not check that storage is mounted.
     */
    public static File createImageFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "miaohuizhe");
        boolean success = true;
        if (!dir.exists()) {
            success = dir.mkdirs();
        }
        if (success) {

            return new File(dir.getPath() + File.separator + System.currentTimeMillis()+ ".jpg");
        } else {
            Log.d("UiUtil", "failed to create directory");
            return null;
        }
    }

}
