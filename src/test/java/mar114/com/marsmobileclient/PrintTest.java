/*
 * Tests printing a receipt after a voucher is used, the path where no printer has been chosen, and
 * the print-settings screen. Before each test a login name and org id are stored, and the shadow
 * Bluetooth adapter is switched on with exactly one bonded device. The voucher flows run through
 * VoucherTest's static helpers (verified, typed, alert, next), and use fills in the code and taps
 * the use button. The receipt bytes are read back from the shadow RFCOMM socket's output sink, and
 * a locally created ZkcService.Printer is bound in place of the service so the commands it records
 * can be checked.
 */
package mar114.com.marsmobileclient;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.a.a.ZkcService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import mar114.com.marsmobileclient.ui.activity.CodeResultActivity;
import mar114.com.marsmobileclient.ui.activity.PrintSettingActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receipt printing, print settings. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opens the same named preferences the app uses, so the printer address and reminder flag
     * written here or by the screens can be read both ways.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.sp_name), Context.MODE_PRIVATE);
    private BluetoothDevice printer;

    /** Logged in, Bluetooth on, one printer paired. */
    @Before
    public void pairedPrinter() {
        GlobalPrefs.setLoginName(app, "mar");
        GlobalPrefs.setOrgId(app, "110000");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow device gets a fixed address and name, and the bonded set holds only this
        // device, so the settings screen lists a single radio button.
        printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("XP-58");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
    }

    /** Types the verification code of the print-marked voucher and uses it. */
    private CodeResultActivity use(ActivityController<CodeResultActivity> controller) {
        CodeResultActivity result = controller.get();
        ((EditText) result.findViewById(R.id.et_verificationCode)).setText("1234");
        Screens.tap(result.findViewById(R.id.btn_use));
        return result;
    }

    @Test
    public void receiptPrintsOnChosenPrinterAndUsedCodeIsRefused() throws Exception {
        // Storing the printer's address marks it as chosen, which is why the verified screen shows
        // no alert before use.
        prefs.edit().putString(app.getString(R.string.sp_key_printer), printer.getAddress()).commit();
        ZkcService.Printer builtIn = new ZkcService.Printer();
        Intent zkc = new Intent(app, ZkcService.Printer.class);
        // Robolectric now answers bindService for this intent with builtIn's binder, so the app's
        // calls reach this object and land in its commands list.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(zkc, zkc.getComponent(), builtIn.onBind(zkc));
        ActivityController<CodeResultActivity> controller = VoucherTest.verified("88880001");
        assertNull(VoucherTest.alert());
        use(controller);
        Screens.waitFor("receipt sent", () -> app.getString(R.string.print_send).equals(VoucherTest.alert()));

        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        // The bytes are decoded as GBK; three parts when splitting on the store name means the
        // name occurs twice, because split drops trailing empty strings.
        String receipt = new String(bytes, "GBK");
        assertEquals(3, receipt.split("火星百货").length);
        assertTrue(receipt, receipt.contains("券码:88880001\n") && receipt.contains("消费金额:20.00\n") && receipt.contains("用户签名："));
        controller.destroy();
        // Read after destroy so that any calls made during teardown are included; the order must
        // be open port, reset twice, initialize, then print.
        assertEquals(Arrays.asList("openPort", "reset", "reset", "initialize", "printer"), builtIn.commands);

        // Typing the same code again must be refused by the server because it has already been
        // used.
        VoucherTest.typed("88880001");
        Screens.waitFor("used code refused", () -> "券码已使用".equals(VoucherTest.alert()));
    }

    @Test
    public void withoutChosenPrinterAsksForItAndReportsNotConnected() throws Exception {
        CodeResultActivity result = VoucherTest.verified("88880001").get();
        // Without a stored printer the result screen alerts at once; confirming that alert must
        // start PrintSettingActivity.
        assertEquals(app.getString(R.string.tip_notsetbluetooth), VoucherTest.alert());
        Screens.confirm();
        assertEquals(PrintSettingActivity.class.getName(), VoucherTest.next(result));
        // A second use with no printer still goes through, and the print attempt must report that
        // no Bluetooth printer is connected.
        use(VoucherTest.verified("88880001"));
        Screens.waitFor("not connected", () -> app.getString(R.string.error_notconnbluetooth).equals(VoucherTest.alert()));
    }

    @Test
    public void settingsTurnBluetoothOnAndStoreReminderAndPrinter() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off, the settings screen must ask for it to be enabled with a request
        // for a result.
        shadowOf(adapter).setEnabled(false);
        PrintSettingActivity settings = Robolectric.setupActivity(PrintSettingActivity.class);
        Intent enable = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is switched on before RESULT_OK is delivered, so the screen finds the bonded
        // device when it handles the result.
        shadowOf(adapter).setEnabled(true);
        shadowOf(settings).receiveResult(enable, Activity.RESULT_OK, null);
        RadioButton choice = (RadioButton) ((RadioGroup) settings.findViewById(R.id.rg_printer)).getChildAt(0);
        // Each row label is the device name, two spaces, then the address.
        assertEquals("XP-58  00:11:22:33:44:55", choice.getText().toString());
        Screens.tap(choice);
        Screens.tap(settings.findViewById(R.id.cb_printRemend));
        assertEquals(printer.getAddress(), prefs.getString(app.getString(R.string.sp_key_printer), ""));
        // getBoolean defaults to true here, so assertFalse proves that the tap wrote false rather
        // than leaving the key unset.
        assertFalse(prefs.getBoolean(app.getString(R.string.sp_print_remend), true));

        use(VoucherTest.verified("88880001"));
        // With the reminder off, using the voucher must end in the plain success alert, with no
        // printing step.
        Screens.waitFor("used without printing", () -> "核销成功".equals(VoucherTest.alert()));
    }
}
