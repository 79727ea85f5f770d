package mar114.com.marsmobileclient.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

import cn.bigcode.tcodedecoder.TCodeDecoder;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.ui.activity.BaseActivity;
import mar114.com.marsmobileclient.ui.activity.InputAssistCodeActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;

/**
 * Reads a voucher's code from the camera: each preview frame goes to the T-Code decoder, and the
 * first code read opens the verify screen. Scanning, or choosing to type the code instead, is
 * stored (GlobalPrefs.setScan), so the result screen comes back the same way.
 */
public class ScannerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final TCodeDecoder decoder = new TCodeDecoder();
    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        findViewById(R.id.tv_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalPrefs.setScan(ScannerActivity.this, false);
                startActivity(new Intent(ScannerActivity.this, InputAssistCodeActivity.class));
                finish();
            }
        });
    }

    /**
     * The camera is held while the preview surface exists, which is while the screen is shown.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code = decoder.decode(data, size.width, size.height);
        if (code != null) {
            camera.setPreviewCallback(null);
            ScanImageHolder.bitmap = frame(data, size.width, size.height);
            GlobalPrefs.setScan(this, true);
            startActivity(new Intent(this, InputAssistCodeActivity.class)
                    .putExtra(getString(R.string.extra_barcodeFormat), "T-Code")
                    .putExtra(getString(R.string.extra_barcode), code));
            finish();
        }
    }

    /**
     * The frame's luminance plane as a grey picture.
     */
    private static Bitmap frame(byte[] data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (data[i] & 0xFF) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
