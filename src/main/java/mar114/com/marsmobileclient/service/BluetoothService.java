package mar114.com.marsmobileclient.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUseVoucher;
import mar114.com.marsmobileclient.util.BluetoothHelper;
import mar114.com.marsmobileclient.widget.listener.PrintCallback;

/**
 * Holds the link to the Bluetooth receipt printer for the screens bound to it.
 */
public class BluetoothService extends Service {
    private final IBinder binder = new LocalBinder();
    private final BluetoothHelper helper = new BluetoothHelper();

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        helper.closeSocket();
        super.onDestroy();
    }

    public boolean isSupported() {
        return helper.isAvailable();
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Whether the printer chosen in the print settings is paired.
     */
    public boolean hasPairedDevice() {
        return getPrinter() != null;
    }

    /**
     * The paired device chosen in the print settings, or null when Bluetooth is off or none is.
     */
    private BluetoothDevice getPrinter() {
        if (!isEnabled()) return null;
        String address = getSharedPreferences(getString(R.string.sp_name), MODE_PRIVATE)
                .getString(getString(R.string.sp_key_printer), "");
        for (BluetoothDevice device : helper.getPairedDevices()) {
            if (device.getAddress().equals(address)) return device;
        }
        return null;
    }

    /**
     * Prints the receipt lines copies times on the chosen printer; without one the callback hears
     * that no printer is connected.
     */
    public void print(ArrayList<MessageUseVoucher.Data.PrintContent> contents, int copies, PrintCallback callback) {
        BluetoothDevice printer = getPrinter();
        if (printer == null) {
            callback.onNotConnected();
        } else {
            helper.print(printer, contents, copies, callback);
        }
    }
}
