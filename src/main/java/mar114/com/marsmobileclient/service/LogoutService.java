package mar114.com.marsmobileclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Logs the user out on the server when the app sends its "LogOut" broadcast.
 */
public class LogoutService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
