package mar114.com.marsmobileclient.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Holds the link to the Bluetooth receipt printer for the screens bound to it.
 */
public class BluetoothService extends Service {
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean isSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isEnabled() {
        return isSupported() && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public boolean hasPairedDevice() {
        return isEnabled() && !BluetoothAdapter.getDefaultAdapter().getBondedDevices().isEmpty();
    }
}
