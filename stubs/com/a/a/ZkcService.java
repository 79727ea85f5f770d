package com.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the built-in printer service of the vendor's device (a device: not rebuilt). The
 * app binds it when present; in this build nothing provides it, so asInterface is all it offers.
 */
public interface ZkcService extends IInterface {
    int getPrinterStatus() throws RemoteException;

    boolean openPort(int port) throws RemoteException;

    String getSerialNumber() throws RemoteException;

    void reset() throws RemoteException;

    void initialize() throws RemoteException;

    void sendCommand(String device, byte[] command) throws RemoteException;

    abstract class Stub extends Binder implements ZkcService {
        public static ZkcService asInterface(IBinder binder) {
            return binder instanceof ZkcService ? (ZkcService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
