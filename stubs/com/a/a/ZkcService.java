package com.a.a;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the built-in printer service of the vendor's device (a device: not rebuilt). The
 * app binds {@link Printer} when the device has it; this build declares it nowhere, so on a phone
 * the bind finds nothing, as there is no built-in printer.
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

    /**
     * The device's printer service: a ready printer that records the commands it is sent.
     */
    class Printer extends Service {
        public final List<String> commands = new ArrayList<>();

        private final Stub binder = new Stub() {
            @Override
            public int getPrinterStatus() {
                return 0;
            }

            @Override
            public boolean openPort(int port) {
                commands.add("openPort");
                return true;
            }

            @Override
            public String getSerialNumber() {
                return "ZKC-STAND-IN";
            }

            @Override
            public void reset() {
                commands.add("reset");
            }

            @Override
            public void initialize() {
                commands.add("initialize");
            }

            @Override
            public void sendCommand(String device, byte[] command) {
                commands.add(device);
            }
        };

        @Override
        public IBinder onBind(Intent intent) {
            return binder;
        }
    }
}
