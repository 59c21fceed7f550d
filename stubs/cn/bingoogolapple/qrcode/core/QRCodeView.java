package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * Stand-in for the BGAQRCode library's camera-backed QR view, which no registry serves. The
 * camera is a device, so this view's "camera" is a picture file, named by the system property
 * {@value #IMAGE_PROPERTY} (a path). startCamera opens it and shows it as the preview;
 * startSpotAndShowRect shows the scan box and looks for a code in the picture on a worker
 * thread. The delegate hears, on the main thread, onScanQRCodeSuccess with the code's text, or
 * onScanQRCodeOpenCameraError when there is no picture (no property, or no decodable file) or
 * no code in it. stopCamera closes the camera and drops a look still running.
 */
public abstract class QRCodeView extends FrameLayout {

    public static final String IMAGE_PROPERTY = "gmm.scan.image";
    /** Longer side the picture is decoded down to, at most. */
    private static final int MAX_SIDE = 2048;

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private final View scanBox;
    private Delegate delegate;
    /** The open camera's picture; null while the camera is closed. */
    private Bitmap picture;
    /** Set when opening the camera failed, until stopCamera, so the failure is told once. */
    private boolean cameraFailed;
    /** Counts looks begun and stops, so a look's result is dropped once it is not the latest. */
    private int look;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBox = new View(context);
        GradientDrawable box = new GradientDrawable();
        box.setStroke(dp(2), Color.GREEN);
        box.setColor(Color.TRANSPARENT);
        scanBox.setBackground(box);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(dp(220), dp(220), Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera (the picture file) and shows its picture; tells the delegate if it can't. */
    public void startCamera() {
        if (picture != null || cameraFailed) {
            return;
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        picture = path == null ? null : decode(path);
        if (picture == null) {
            cameraFailed = true;
            main.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeOpenCameraError();
                }
            });
            return;
        }
        preview.setImageBitmap(picture);
    }

    /** Shows the scan box and looks for a code in the camera's picture, opening the camera first if needed. */
    public void startSpotAndShowRect() {
        scanBox.setVisibility(VISIBLE);
        startCamera();
        if (picture == null) {
            return;
        }
        final int thisLook = ++look;
        final Bitmap frame = picture;
        new Thread(() -> {
            String text;
            try {
                text = processData(frame);
            } catch (RuntimeException e) {
                text = null;
            }
            final String result = text;
            main.post(() -> {
                if (thisLook != look || delegate == null) {
                    return;
                }
                if (result != null) {
                    delegate.onScanQRCodeSuccess(result);
                } else {
                    delegate.onScanQRCodeOpenCameraError();
                }
            });
        }, "QRCodeView").start();
    }

    /** Closes the camera, hides the scan box and drops any look still running. */
    public void stopCamera() {
        look++;
        scanBox.setVisibility(GONE);
        preview.setImageBitmap(null);
        picture = null;
        cameraFailed = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The text of the code found in the picture, or null. Runs on a worker thread. */
    protected abstract String processData(Bitmap picture);

    private static Bitmap decode(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
