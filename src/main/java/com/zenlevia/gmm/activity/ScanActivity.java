/*
 * Scans a QR code with the camera and passes the decoded text on under the result extra. When
 * started with the isUpdate extra set to true, it hands the text back to its caller with
 * RESULT_OK. Otherwise it opens BindActivity carrying the text. The manual button leaves scanning
 * the same way but carries no text. The camera runs only between onStart and onStop, and the view
 * is destroyed in onDestroy.
 */
package com.zenlevia.gmm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenlevia.gmm.R;

public class ScanActivity extends AppCompatActivity {

    private ZXingView zXing;
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // A missing extra counts as false, which selects the path that opens BindActivity.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        zXing = findViewById(R.id.z_xing);
        View iv_manual = findViewById(R.id.iv_manual);
        iv_manual.setOnClickListener(v -> {
            Intent intent = new Intent();
            // In update mode no result is set here, so the caller gets Android's default
            // RESULT_CANCELED.
            if(!isUpdate) {
                intent.setClass(this, BindActivity.class);
                startActivity(intent);
            }
            finish();
        });
        zXing.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                vibrate();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                // The same intent serves both paths: it launches BindActivity, or it becomes the
                // result sent back to the caller.
                if(!isUpdate) {
                    intent.setClass(ScanActivity.this, BindActivity.class);
                    startActivity(intent);
                }else{
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        zXing.startCamera();
        zXing.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zXing.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXing.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 millisecond buzz confirms a successful scan.
        vibrator.vibrate(200);
    }
}
