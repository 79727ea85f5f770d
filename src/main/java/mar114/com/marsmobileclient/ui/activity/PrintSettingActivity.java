/*
 * Lets the user switch a print reminder on or off and choose one paired Bluetooth printer, storing
 * both in the SharedPreferences that getPreferences returns. The printer list is filled only while
 * Bluetooth is on: at once if it already is, or after the answer to the enable request comes back
 * as RESULT_OK. When the device has no Bluetooth, only a toast is shown and no printers are
 * listed.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.util.BluetoothHelper;

/**
 * PrintSetting screen: the print reminder (sp_print_remend) and the paired Bluetooth printer that
 * receipts go to (sp_key_printer, by address). Bluetooth is turned on first when it is off.
 */
public class PrintSettingActivity extends BaseActivity {

    private final BluetoothHelper helper = new BluetoothHelper();
    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getPreferences();
        CheckBox cbPrintRemend = (CheckBox) findViewById(R.id.cb_printRemend);
        // The reminder counts as on when its key has never been stored.
        cbPrintRemend.setChecked(sp.getBoolean(getString(R.string.sp_print_remend), true));
        cbPrintRemend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved as soon as the box is toggled; apply writes in the
                // background.
                sp.edit().putBoolean(getString(R.string.sp_print_remend), isChecked).apply();
            }
        });
        if (!helper.isAvailable()) {
            Toast.makeText(this, R.string.error_notbluetooth, Toast.LENGTH_SHORT).show();
        } else if (helper.isEnabled()) {
            showPrinters();
        } else {
            // No printers are listed yet; showPrinters runs later from onActivityResult when the
            // answer arrives.
            helper.enableBluetooth(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1: the answer to turning Bluetooth on.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // If the user refuses, the list stays empty until the screen is opened again.
            showPrinters();
        }
    }

    private void showPrinters() {
        RadioGroup rgPrinter = (RadioGroup) findViewById(R.id.rg_printer);
        String chosen = sp.getString(getString(R.string.sp_key_printer), "");
        // One radio button is added for each paired device, showing its name and address.
        for (final BluetoothDevice device : helper.getPairedDevices()) {
            RadioButton button = new RadioButton(this);
            button.setText(device.getName() + "  " + device.getAddress());
            rgPrinter.addView(button);
            // A button starts checked only when its device's address equals the stored one.
            button.setChecked(device.getAddress().equals(chosen));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // device is final, so each listener saves the address of its own device; the
                    // stored choice changes only on a click.
                    sp.edit().putString(getString(R.string.sp_key_printer), device.getAddress()).apply();
                }
            });
        }
    }
}
