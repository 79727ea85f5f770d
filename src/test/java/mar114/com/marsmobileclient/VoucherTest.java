/*
 * Tests redeeming codes. A camera frame or typed text is verified with the server, the result
 * screen shows the voucher's terms, and using it updates the backend's store. typed, verified and
 * alert are package-visible helpers, and verified and alert are also used by the coupon-sending
 * tests to redeem a freshly sent code. Each test starts logged in through the @Before method and
 * checks both the screens and the store's "codes" and "uses" tables.
 */
package mar114.com.marsmobileclient;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mar114.com.marsmobileclient.scan.ScanImageHolder;
import mar114.com.marsmobileclient.scan.ScannerActivity;
import mar114.com.marsmobileclient.ui.activity.CodeResultActivity;
import mar114.com.marsmobileclient.ui.activity.InputAssistCodeActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan, verify, redeem. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    /**
     * Gives the tests the backend's store, read back after each use.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** What login stores. */
    @Before
    public void loggedIn() {
        GlobalPrefs.setLoginName(app, "mar");
        GlobalPrefs.setOrgId(app, "110000");
    }

    /**
     * Opens the code-entry screen, types the code and taps confirm. It returns the screen so the
     * caller can wait for it to finish or check the toast it shows.
     */
    static InputAssistCodeActivity typed(String code) {
        InputAssistCodeActivity input = Robolectric.setupActivity(InputAssistCodeActivity.class);
        ((EditText) input.findViewById(R.id.et_assistCode)).setText(code);
        Screens.tap(input.findViewById(R.id.btn_insertConfirm));
        return input;
    }

    /** Verifies a typed code and opens the result screen it leads to. */
    static ActivityController<CodeResultActivity> verified(String code) throws Exception {
        InputAssistCodeActivity input = typed(code);
        // The entry screen finishes once the server accepts the code, and the result screen is
        // built from the intent it started. The controller is returned so callers can get the
        // activity or drive its lifecycle.
        Screens.waitFor("verified", input::isFinishing);
        return Robolectric.buildActivity(CodeResultActivity.class, shadowOf(input).getNextStartedActivity()).setup();
    }

    /** The message of the alert dialog showing, or null. */
    static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts; anything else gives null, which lets waitFor poll
        // until the expected message appears.
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /**
     * Removes and names the next started activity; it throws a NullPointerException if nothing was
     * started.
     */
    static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An NV21 preview frame showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full luminance plane of width × height bytes followed by half as many
        // chroma bytes, hence the 3/2. For 640×480 that is 307200 + 153600 = 460800 bytes.
        // Luminance is 0 for a dark module and 255 for a light one, at column i % width and row i
        // / width. Every chroma byte is 128.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i >= width * height ? 128 : code.get(i % width, i / width) ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void scannedFrameIsVerifiedAndTypingInsteadIsStored() throws Exception {
        ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.sv_preview);
        // Tells the scanner's surface callbacks that the preview surface exists, so it opens its
        // camera. The camera is read from the scanner's private field.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame with no code in it starts nothing.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // A frame showing "88880001" starts verification with the code and its format as extras.
        // It also keeps the scanned image in ScanImageHolder and sets the scan flag.
        shadowOf(camera).invokePreviewCallback(frame("88880001", size.width, size.height));
        Intent verify = shadowOf(scanner).getNextStartedActivity();
        assertEquals("T-Code", verify.getStringExtra(app.getString(R.string.extra_barcodeFormat)));
        assertEquals("88880001", verify.getStringExtra(app.getString(R.string.extra_barcode)));
        assertNotNull(ScanImageHolder.bitmap);
        assertTrue(GlobalPrefs.isScan(app));
        // The entry screen built from that intent verifies the code itself and opens the result
        // screen.
        InputAssistCodeActivity input = Robolectric.buildActivity(InputAssistCodeActivity.class, verify).setup().get();
        Screens.waitFor("verified", input::isFinishing);
        assertEquals(CodeResultActivity.class.getName(), next(input));

        scanner = Robolectric.setupActivity(ScannerActivity.class);
        // Choosing to type instead clears the scan flag and opens the code-entry screen.
        Screens.tap(scanner.findViewById(R.id.tv_input));
        assertFalse(GlobalPrefs.isScan(app));
        assertEquals(InputAssistCodeActivity.class.getName(), next(scanner));
    }

    @Test
    public void typedCodeIsCheckedAndDiscountVoucherUsed() throws Exception {
        // A blank code is refused on the screen with the empty-code toast.
        typed(" ");
        assertEquals(app.getString(R.string.toast_nullAssistCode), ShadowToast.getTextOfLatestToast());
        // An unknown code is refused with the server's message in an alert, and confirming it
        // finishes the entry screen.
        InputAssistCodeActivity input = typed("12345678");
        Screens.waitFor("refusal", () -> "券码不存在".equals(alert()));
        Screens.confirm();
        assertTrue(input.isFinishing());

        // A discount voucher shows its rate and 3 remaining uses and hides the verification-code
        // row.
        CodeResultActivity result = verified("88880002").get();
        assertEquals("折扣：85折", text(result, R.id.tv_discountRotate));
        assertEquals("剩余次数：3次", text(result, R.id.tv_remainingTimes));
        assertEquals(View.GONE, result.findViewById(R.id.ll_verificationCode).getVisibility());
        Screens.tap(result.findViewById(R.id.btn_use));
        Screens.waitFor("success", () -> "核销成功".equals(alert()));
        Screens.confirm();
        // Here the scan flag was left unset and the result screen returns to the scanner. In the
        // money test, with the flag false, it returns to the entry screen instead.
        assertEquals(ScannerActivity.class.getName(), next(result));
        // The store's timesLeft went from 3 to 2 with one use.
        assertEquals(2, backend.server.store().find("codes", "assistCode", "88880002").get("timesLeft").getAsInt());
    }

    @Test
    public void moneyVoucherChecksAmountAndVerificationCode() throws Exception {
        GlobalPrefs.setScan(app, false);
        CodeResultActivity result = verified("88880003").get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_consumeMoney).getVisibility());
        EditText amount = result.findViewById(R.id.et_consumeMoney);
        EditText code = result.findViewById(R.id.et_verificationCode);
        // An amount of 60 is stopped on the screen with a toast, before any request.
        amount.setText("60");
        code.setText("0000");
        Screens.tap(result.findViewById(R.id.btn_use));
        assertEquals(app.getString(R.string.toast_errConsumeMoney), ShadowToast.getTextOfLatestToast());
        // An amount of 20 passes the screen's check, but the server refuses verification code
        // "0000" in an alert.
        amount.setText("20");
        Screens.tap(result.findViewById(R.id.btn_use));
        Screens.waitFor("refusal", () -> "验证码错误".equals(alert()));
        Screens.confirm();
        code.setText("5678");
        Screens.tap(result.findViewById(R.id.btn_use));
        Screens.waitFor("success", () -> "核销成功".equals(alert()));
        Screens.confirm();
        assertEquals(InputAssistCodeActivity.class.getName(), next(result));
        // After 20 is spent, the code's balanceMoney is 30.
        assertEquals(30, backend.server.store().find("codes", "assistCode", "88880003").get("balanceMoney").getAsDouble(), 0.001);
        JsonArray uses = backend.server.store().table("uses");
        // The last entry in "uses" is the newest, and it records the fee with two decimals.
        JsonObject use = uses.get(uses.size() - 1).getAsJsonObject();
        assertEquals("20.00", use.get("consume_fee").getAsString());
    }
}
