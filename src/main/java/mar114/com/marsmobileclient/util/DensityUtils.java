/*
 * Scales dp by the screen density and rounds, so 10 dp at density 1.5 gives 15 px.
 */
package mar114.com.marsmobileclient.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
