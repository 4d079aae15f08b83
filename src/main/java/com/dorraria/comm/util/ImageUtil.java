/*
 * Image helpers that decode base64 data URIs, shrink bitmaps to JPEG under a byte limit, compress
 * files with the Luban library and rotate bitmaps. compressAndSave works in-process: it re-encodes
 * at falling JPEG quality until the bytes fit maxSize, then writes them to a file.
 * extractBitmapFromIntent passes it the bitmap found in an Intent's "data" extra. compressImage
 * instead hands the file to Luban and reports back through CompressCallback. rotateBitmap recycles
 * its input unless that input is returned unchanged, so callers must not reuse it afterwards.
 */
package com.dorraria.comm.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Byte limit for compressAndSave, scaled by screen density and computed once when the class
     * loads; for example, density 3 gives 3 * 200 * 1024 = 614400 bytes. It is public and mutable,
     * and compressAndSave reads it again on every call.
     */
    public static int maxSize = (int) (ScreenUtil.INSTANCE.getDensity() * 200 * 1024);

    /**
     * 将base64转换为bitmap
     */
    public static Bitmap decodeBase64(String base64String) {
        Bitmap bitmap = null;
        try {
            // Keeps only the text after the first comma, which drops a data URI prefix. Input with
            // no comma throws here and the method returns null, as it also does when the bytes are
            // not a decodable image.
            base64String = base64String.split(",")[1];
            byte[] bitmapArray;
            bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Compresses to JPEG, lowering the quality until the data is at most quality * 1000 bytes
     * or the quality would reach 10.
     */
    public static byte[] bitmapToByteArray(Bitmap bmp, int quality) {
        // A recycled bitmap has no pixel data left to compress, so it gets the same null result as
        // a missing one.
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //把bitmap100%高质量压缩 到 output对应的ByteArrayOutputStream中
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        Logger.debug(TAG, "bmpToByteArray() called with: bitmap size = [" + baos.toByteArray().length + "]");

        // The loop re-encodes at options and then lowers it by 10, so the first pass repeats
        // quality 100 and the last pass tried is 20; once options reaches 10 the loop breaks
        // before encoding. Example: quality 50 sets a 50000-byte limit, and an image still over
        // that at quality 20 is returned as that quality-20 encoding.
        int options = 100;
        //循环判断压缩后图片是否超过限制大小
        while (baos.toByteArray().length > quality * 1000) {
            if (options == 10) {
                break;
            }

            //清空baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        byte[] bmpData = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmpData;
    }

    /**
     * Compresses to JPEG below maxSize bytes and writes it to outFile; returns its path.
     */
    public static String compressAndSave(Bitmap bitmap, File outFile) throws IOException {
        int MAX_SIZE = maxSize;
        Logger.debug(TAG, "compressAndGenImage() called with: MAX_SIZE = [" + MAX_SIZE + "], outFile = [" + outFile.getAbsolutePath() + "]");

        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Unlike bitmapToByteArray, options is lowered before each re-encode, so qualities 90, 80
        // and so on down to 10 are tried, and 10 is the floor. If even quality 10 exceeds
        // MAX_SIZE, that encoding is still written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        //循环判断如果压缩后图片是否大于限制大小,大于继续循环压缩
        while (baos.toByteArray().length > MAX_SIZE && options > 10) {
            //重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            //图片质量每次减少10
            options -= 10;
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // Overwrites outFile. A write failure propagates as IOException and no path is returned.
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            fos.write(baos.toByteArray());
            fos.flush();
        }

        return outFile.getAbsolutePath();
    }

    /**
     * Compresses with Luban into the image cache dir; on error the original file is passed back.
     */
    public static void compressImage(File f, CompressCallback callback) {
        Logger.debug(TAG, "compressImage() called with: original = [" + f.length() + "]");
        // Luban does the compression and answers only through the listener. ignoreBy(200) is the
        // size threshold below which Luban leaves the file as it is, and output goes to the image
        // cache directory.
        Luban.with(ResUtils.getContext())
                .load(f)
                .ignoreBy(200)
                .setTargetDir(CacheFileUtils.getCacheFile(ResUtils.getContext(), "/image").getAbsolutePath())
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onSuccess(final String source, final File file) {
                        Logger.debug(TAG, "onSuccess() called with: file = [" + file.getAbsolutePath() + "], length: " + file.length());
                        if (callback != null) {
                            callback.onCompressed(file);
                        }
                    }

                    @Override
                    public void onError(final String source, final Throwable e) {
                        Logger.error(TAG, "onError() called with: e = " + e);
                        if (callback != null) {
                            // On failure the uncompressed original is passed on, so the caller
                            // still receives a usable file through onCompressed.
                            callback.onCompressed(f);
                        }
                    }

                    @Override
                    public void onStart() {
                        Logger.debug(TAG, "onStart() called");
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }).launch();
    }


    /**
     * 从Intent中提取缩略图并保存在本地，返回文件路径
     */
    public static String extractBitmapFromIntent(Intent intent) {
        String filePath = null;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Any missing step leaves the result null: a null intent, no extras, no "data" key, a
            // null bitmap, no output file, or an IOException while saving.
            if (bundle != null && bundle.containsKey("data")) {
                Bitmap photo = bundle.getParcelable("data");
                if (photo != null) {
                    File outFile = CacheFileUtils.createImageFile();
                    if (outFile != null) {
                        try {
                            filePath = ImageUtil.compressAndSave(photo, outFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The bitmap is recycled whether or not saving worked; by then its bytes are
                    // already in the file, and only the path is needed.
                    if (!photo.isRecycled()) {
                        photo.recycle();
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * @param alpha 角度
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }

        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // alpha is in degrees, as Matrix.setRotate expects.
        matrix.setRotate(alpha);
        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap can hand back the source itself, for example for a 0-degree rotation of an
        // immutable bitmap. Recycling it then would destroy the result, so origin is recycled only
        // when a new bitmap was made.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * Used by compressImage: onStart when Luban begins, then one onCompressed with either the
     * compressed file or, on error, the original.
     */
    public interface CompressCallback {
        void onStart();

        void onCompressed(File file);
    }
}
