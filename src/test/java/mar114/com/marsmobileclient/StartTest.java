/*
 * Tests the launch path. The splash screen requests permissions and then shows a logo that opens
 * login. Leaving the logo early opens nothing and crashes nothing. A denied permission leads to a
 * dialog that opens the app's system settings. The login screen's agreement dialog closes the
 * screen on disagree and stops appearing once agreed. Each test drives the activities with
 * Robolectric, answers permission requests by hand and reads started intents and dialogs from
 * Robolectric's shadows.
 */
package mar114.com.marsmobileclient;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mar114.com.marsmobileclient.ui.activity.LoginActivity;
import mar114.com.marsmobileclient.ui.activity.SplashActivity;
import mar114.com.marsmobileclient.ui.fragment.SplashLogoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and first-run agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The grant results below are given in this order, one per permission.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    @Test
    public void grantedStartShowsLogoThenLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the splash screen's start, where it requests permissions. The test then
        // grants them and answers with the recorded request code.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(app).grantPermissions(PERMISSIONS);
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        splash.onRequestPermissionsResult(code, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        // After idling, the logo fragment fills R.id.fl.
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof SplashLogoFragment);
        // Polls because the logo opens login only after a delay. Each poll removes one started
        // intent, so intents for other screens are passed over.
        Screens.waitFor("login screen", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The logo's timer thread finishes the splash screen right after it opens the login.
        Screens.waitFor("splash screen finishing", splash::isFinishing);
    }

    @Test
    public void logoLeftBeforeItsDelayOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With permissions granted before the splash screen starts, the logo appears without any
        // permission result being delivered.
        shadowOf(app).grantPermissions(PERMISSIONS);
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.idle();
        assertTrue(splash.get().getSupportFragmentManager().findFragmentById(R.id.fl) instanceof SplashLogoFragment);
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception thrown on another thread, such as the logo's timer thread after the screen
        // is destroyed, is collected here instead of going unnoticed. The old handler is put back
        // in finally so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            splash.pause().stop().destroy();
            // The 3500 ms sleep lets the logo's delay run out after the screen is gone.
            Thread.sleep(3500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(new java.util.ArrayList<Throwable>(), crashes);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsSettingsDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        // The first permission is denied, so the splash screen shows its settings dialog.
        splash.onRequestPermissionsResult(code, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // An interrupted request of the splash screen's own code brings no results.
        splash.onRequestPermissionsResult(1001, new String[0], new int[0]);
        Screens.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog starts the app-details settings screen for a result.
        Screens.confirm();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void agreementIsAskedUntilAgreedAndDisagreeCloses() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The first login shows the agreement; disagreeing finishes the screen.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree));
        assertTrue(login.isFinishing());

        login = Robolectric.setupActivity(LoginActivity.class);
        android.app.Dialog agreement = ShadowDialog.getLatestDialog();
        // Agreeing closes the dialog and leaves login open.
        Screens.tap(agreement.findViewById(R.id.btn_agree));
        assertFalse(agreement.isShowing());
        assertFalse(login.isFinishing());

        // ShadowDialog.reset clears the record of the last dialog, so a null here shows that the
        // third login opened no agreement at all.
        ShadowDialog.reset();
        Robolectric.setupActivity(LoginActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
