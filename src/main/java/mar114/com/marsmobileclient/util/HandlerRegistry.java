package mar114.com.marsmobileclient.util;

import android.os.Handler;

/**
 * Lets a screen that is going away drop the messages still queued on its handler.
 */
public class HandlerRegistry {
    private static final HandlerRegistry instance = new HandlerRegistry();

    public static HandlerRegistry getInstance() {
        return instance;
    }

    public void unregister(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
