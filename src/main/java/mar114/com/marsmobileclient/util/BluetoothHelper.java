/*
 * Finds Bluetooth devices through the default adapter and prints receipts on one over RFCOMM.
 * print starts a ConnectTask that, on a background thread, closes any earlier socket, connects
 * with connect and, when that succeeds, sends the copies through ThermalPrinter.printVoucher. The
 * PrintCallback hears the outcome on the main thread. startDiscovery, enableBluetooth and
 * cancelDiscovery use the adapter without a null check, so isAvailable should be checked first.
 */
package mar114.com.marsmobileclient.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUseVoucher;
import mar114.com.marsmobileclient.widget.listener.PrintCallback;

public class BluetoothHelper {

    /**
     * getDefaultAdapter returns null on devices without Bluetooth; isAvailable reports exactly
     * that.
     */
    private final BluetoothAdapter adapter;
    private static AsyncTask printTask;

    public BluetoothHelper() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * socket.connect() blocks until it succeeds or fails, which is why ConnectTask calls this off
     * the main thread. The result is a connected socket, or null after the half-open socket is
     * closed on any IOException.
     */
    public BluetoothSocket connect(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            socket.connect();
        } catch (IOException e) {
            try {
                if (socket != null) {
                    socket.close();
                }
                socket = null;
            } catch (IOException ex) {
                socket = null;
            }
        }
        return socket;
    }

    public void startDiscovery() {
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    /**
     * The activity's onActivityResult gets the user's answer under request code 1; nothing starts
     * when Bluetooth is already on.
     */
    public void enableBluetooth(Activity context) {
        if (!adapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivityForResult(intent, 1);
        }
    }

    /**
     * Connects and prints the receipt copies times over the shared socket. A null device fails at
     * once.
     */
    public void print(BluetoothDevice device, ArrayList<MessageUseVoucher.Data.PrintContent> contents, int copies, PrintCallback callback) {
        if (device != null) {
            ConnectTask task = new ConnectTask(true, callback);
            task.contents = contents;
            task.copies = copies;
            printTask = task.execute(device);
        } else {
            callback.onPrintFailed();
        }
    }

    /**
     * Each copy is a separate printVoucher call that resets the printer and sends the whole
     * receipt; copies of zero or less prints nothing.
     */
    public void printCopies(BluetoothSocket socket, ArrayList<MessageUseVoucher.Data.PrintContent> contents, int copies) {
        for (int i = 0; i < copies; i++) {
            ThermalPrinter.printVoucher(socket, contents);
        }
    }

    /**
     * Static, so all instances share one connection that outlives each print; ConnectTask replaces
     * it and closeSocket closes it.
     */
    private static BluetoothSocket socket;

    private class ConnectTask extends AsyncTask<BluetoothDevice, Void, BluetoothSocket> {

        PrintCallback callback;
        ArrayList<MessageUseVoucher.Data.PrintContent> contents;
        int copies;
        boolean autoPrint;

        private ConnectTask(boolean autoPrint, PrintCallback callback) {
            this.autoPrint = autoPrint;
            this.callback = callback;
        }

        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... bluetoothDevices) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closing the old socket first keeps a single connection; a failed connect leaves the
            // field null.
            socket = connect(bluetoothDevices[0]);
            if (autoPrint && socket != null) {
                printCopies(socket, contents, copies);
            }
            return socket;
        }

        @Override
        protected void onPostExecute(BluetoothSocket bluetoothSocket) {
            // Success only means the socket is connected after printing; printVoucher catches its
            // own write IOExceptions, so they never reach this check.
            if (bluetoothSocket != null && bluetoothSocket.isConnected()) {
                callback.onPrintSent();
            } else {
                callback.onPrintFailed();
            }
            super.onPostExecute(bluetoothSocket);
        }

    }

    public void cancelDiscovery() {
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> deviceList = new ArrayList<>();
        // Copies the bonded set into a new list; with no paired devices the list is empty.
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    public void closeSocket() {
        // The reference is kept, so the next ConnectTask calls close on it again before
        // reconnecting.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
