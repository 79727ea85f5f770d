package mar114.com.marsmobileclient;

import android.os.Looper;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: taps as a user does, then lets the main looper run what the tap posted. */
final class Screens {
    private Screens() {
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
