package mar114.com.marsmobileclient.scan;

import android.graphics.Bitmap;

/**
 * The camera frame of the last scanned code, kept until the result screen is done with it.
 */
public class ScanImageHolder {
    public static Bitmap bitmap;
}
