/*
 * Takes a single screenshot through MediaProjection, using one process-wide instance. The required
 * order is: requestPermission from an activity, then pass the returned Intent to
 * onPermissionResult (or inject a projection with setMediaProjection), then call getScreenData.
 * getScreenData mirrors the screen into a virtual display backed by an ImageReader and reads one
 * frame 500 ms later on the main handler. The reader and the display stay in fields until
 * stopScreenCapture or the next capture.
 */
package com.dorraria.comm.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import java.nio.ByteBuffer;

/**
 * @desc 录屏 - 截屏
 */
public class ScreenCaptureUtil {
    public static final String TAG = "ScreenCaptureUtil";
    public Context context;
    /**
     * The activity's onActivityResult must match this request code before it forwards the data to
     * onPermissionResult.
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 0x666;
    /**
     * 截屏时获取的屏幕画面
     */
    public VirtualDisplay virtualDisplay;
    private ImageReader captureReader;
    /**
     * Created when the class is first loaded, so ResUtils.getContext must already return a context
     * by then.
     */
    private static ScreenCaptureUtil INSTANCE = new ScreenCaptureUtil();

    private ScreenCaptureUtil() {
        context = ResUtils.getContext();
        // Below Lollipop _projectionManager stays null and no capture path touches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
    }

    public static ScreenCaptureUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 截图
     */
    public Bitmap imageToBitmap(ImageReader imageReader) {
        // acquireLatestImage discards older queued frames and returns null when no frame has
        // arrived yet.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        //每个像素的间距
        int pixelStride = planes[0].getPixelStride();
        //总的间距
        int rowStride = planes[0].getRowStride();
        // Each row may carry padding bytes. For example, width 1080 with pixelStride 4 and
        // rowStride 4352 gives 4352 - 4320 = 32 bytes, that is 8 extra pixels. The bitmap is made
        // 1088 wide to match the buffer layout, then cropped back to 1080.
        int rowPadding = rowStride - pixelStride * width;
        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        // The reader allows only one image at a time, so it must be closed before another frame
        // can be acquired. The wide bitmap is recycled once the crop has copied from it.
        image.close();
        bitmap.recycle();
        return croppedBitmap;
    }

    /**
     * 请求权限后的回调再调用
     *
     * @see #onPermissionResult
     */
    public void requestPermission(FragmentActivity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This opens the system consent dialog; any exception is logged and no result
                // arrives.
                activity.startActivityForResult(getInstance()._projectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
            }
        } catch (Exception e) {
            Logger.error("checkPermission() called e:" + e);
            e.printStackTrace();
        }
    }

    public interface ScreenCaptureCallback {
        void onCapture(@Nullable Bitmap bitmap);
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getScreenData(ScreenCaptureCallback callback) {
        // With no projection, the callback gets null synchronously, before any reader or display
        // is created.
        if (_mediaProjection == null) {
            Logger.error("getScreenData() called with: mMediaProjection = null");
            if (callback != null) callback.onCapture(null);
            return;
        }

        ImageReader reader = null;
        // A capture still open from an earlier call is released before this one replaces it.
        stopScreenCapture();
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = manager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // maxImages is 1, and the size comes from getRealMetrics, which includes the system
            // bars.
            reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
            captureReader = reader;
            virtualDisplay = _mediaProjection.createVirtualDisplay("ScreenCapture", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    reader.getSurface(), null, null);
        } catch (Exception e) {
            Logger.error("getScreenData() called with: e = [" + e + "]");
        }
        // reader is null only if the failure happened before the reader was created. A later
        // failure, such as in createVirtualDisplay, still goes on to the delayed read against a
        // reader that no display feeds.
        if (reader == null) {
            Logger.error("getScreenData() called with: imageReader = null");
            if (callback != null) callback.onCapture(null);
            return;
        }
        final ImageReader imageReader = reader;
        // The 500 ms delay gives the virtual display time to render a frame into the reader before
        // it is read. The virtual display and the reader stay alive until stopScreenCapture is
        // called.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If stopScreenCapture closes this reader during the delay, acquireLatestImage
                    // throws and the catch reports null.
                    Bitmap bitmap = ScreenCaptureUtil.this.imageToBitmap(imageReader);
                    if (callback != null) callback.onCapture(bitmap);
                } catch (Exception e) {
                    Logger.error("processScreenData() called e: " + e);
                    e.printStackTrace();
                    if (callback != null) callback.onCapture(null);
                }
            }
        }, 500l);
    }

    /**
     * This only stops the projection. The virtual display and the reader are released separately
     * by stopScreenCapture.
     */
    public void release() {
        Logger.debug("release() called");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (_mediaProjection != null) {
                _mediaProjection.stop();
                _mediaProjection = null;
            }
        }
    }

    public void onPermissionResult(Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The result code is fixed to RESULT_OK, so only data from a successful consent result
            // should be passed in.
            _mediaProjection = _projectionManager.getMediaProjection(Activity.RESULT_OK, data);
        }
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this._mediaProjection = mediaProjection;
    }

    public MediaProjection getMediaProjection() {
        return _mediaProjection;
    }

    public void stopScreenCapture() {
        Logger.debug("stopScreenCapture() called");
        // Both fields are set to null after closing, so repeated calls and calls before any
        // capture do nothing.
        if (captureReader != null) captureReader.close();
        captureReader = null;
        if (virtualDisplay == null) return;
        virtualDisplay.release();
        virtualDisplay = null;
    }

    public MediaProjection _mediaProjection;
    public MediaProjectionManager _projectionManager;
}
