// Stands in for: Luban (top.zibin:Luban, not served); only the members the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

/**
 * Compresses a picture on a worker thread: files under the ignore size (KB) are passed on as they
 * are; bigger ones are scaled down so the short side is at most 1280 px and written as JPEG at
 * quality 60 into the target folder. The listener hears the outcome on the main thread.
 */
public final class Luban {
    private final Context context;
    private File source;
    private int ignoreKb = 100;
    private String targetDir;
    private OnNewCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        source = file;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) main.post(listener::onStart);
        Executors.newSingleThreadExecutor().execute(() -> {
            String path = source == null ? null : source.getAbsolutePath();
            try {
                File out = compress();
                if (listener != null) main.post(() -> listener.onSuccess(path, out));
            } catch (Exception e) {
                if (listener != null) main.post(() -> listener.onError(path, e));
            }
        });
    }

    private File compress() throws Exception {
        if (source == null || !source.isFile()) throw new IllegalArgumentException("no file to compress");
        if (source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (shortSide / (opts.inSampleSize * 2) >= 1280) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) throw new IllegalArgumentException("not a picture: " + source);
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        }
        bitmap.recycle();
        return out;
    }
}
