package mar114.com.marsmobileclient.scan;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.ui.activity.BaseActivity;

/**
 * Reads a voucher's code from the camera.
 */
public class ScannerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner;
    }
}
