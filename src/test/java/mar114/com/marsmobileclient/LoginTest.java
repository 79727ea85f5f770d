/*
 * Covers the login screen, the main screen and logging out against a fresh backend. Each test
 * marks the agreement accepted in the app prefs, then logs in by typing into the real fields; the
 * next screen is read from the intent the activity started. Checks look at stored prefs, toasts,
 * broadcasts and the server's session table, covering both the success and the refusal paths.
 */
package mar114.com.marsmobileclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;
import mar114.com.marsmobileclient.ui.activity.LoginActivity;
import mar114.com.marsmobileclient.ui.activity.MainActivity;
import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.ui.activity.SendActivity;
import mar114.com.marsmobileclient.scan.ScannerActivity;
import mar114.com.marsmobileclient.service.LogoutService;
import mar114.com.marsmobileclient.ui.fragment.MainMenuFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, main screen, exit and log out, calls and links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Backend backend = new Backend();
    private Application app;

    /**
     * Runs before each test: isAgreement is set true in the sp_name prefs, written with commit so
     * it is on disk before the screen opens.
     */
    @Before
    public void agreed() {
        app = RuntimeEnvironment.getApplication();
        prefs().edit().putBoolean("isAgreement", true).commit();
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.sp_name), Context.MODE_PRIVATE);
    }

    /**
     * Builds a new login screen on each call, so one test can log in several times.
     */
    private LoginActivity typeAndLogin(String name, String password, boolean remember) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Typing waits until a device id is stored, since the login request carries it.
        Screens.waitFor("device id", () -> !GlobalPrefs.getDeviceId(app).isEmpty());
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_rememberPwd)).setChecked(remember);
        Screens.tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * Returns null when nothing was started, Intent.class for an intent with no component such as
     * a call, else the target class.
     */
    private Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? Intent.class : classOf(next);
    }

    /**
     * A missing class name turns into a test failure instead of a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the login screen to finish, then opens a fresh main screen itself.
     */
    private MainActivity loggedIn() throws Exception {
        LoginActivity login = typeAndLogin("mar", "mar123", false);
        Screens.waitFor("main screen", login::isFinishing);
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void loginStoresSessionAndOpensMain() throws Exception {
        LoginActivity login = typeAndLogin("mar", "mar123", false);
        Screens.waitFor("login answer", login::isFinishing);
        assertEquals(MainActivity.class, nextScreen(login));
        assertEquals("110000", GlobalPrefs.getOrgId(app));
        assertEquals("110000", GlobalPrefs.getMerchantId(app));
        assertEquals("917", GlobalPrefs.getUserId(app));
        assertEquals("mar", GlobalPrefs.getLoginName(app));
        String deviceId = GlobalPrefs.getDeviceId(app);
        // The stored device id starts with "1426" and is the one shown on screen and kept in the
        // server session.
        assertTrue(deviceId.startsWith("1426"));
        assertEquals(deviceId, ((TextView) login.findViewById(R.id.tv_deviceID)).getText().toString());
        assertEquals(deviceId, backend.server.store().find("sessions", "loginName", "mar").get("deviceId").getAsString());
    }

    @Test
    public void loginInputIsChecked() throws Exception {
        // Empty username and empty password are refused on the device, each with its own toast.
        typeAndLogin("", "x", false);
        assertEquals(app.getString(R.string.toast_noUsername), ShadowToast.getTextOfLatestToast());
        typeAndLogin("mar", "", false);
        assertEquals(app.getString(R.string.toast_noPwd), ShadowToast.getTextOfLatestToast());
        // A wrong password goes to the server; its refusal text becomes the toast and the screen
        // stays open.
        LoginActivity login = typeAndLogin("mar", "wrong", false);
        Screens.waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void rememberedPasswordFillsFieldsAndExpiresAfter15Days() throws Exception {
        // With remember ticked, the next login screen refills both fields.
        LoginActivity login = typeAndLogin("mar", "mar123", true);
        Screens.waitFor("main screen", login::isFinishing);
        login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("mar", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals("mar123", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());

        // Moves the stored password date back 16 days, past the 15-day limit, so the next login is
        // refused, the password field is emptied and the screen stays open.
        prefs().edit().putLong(app.getString(R.string.sp_key_pwd_date),
                System.currentTimeMillis() - 16L * 24 * 60 * 60 * 1000).commit();
        Screens.tap(login.findViewById(R.id.btn_login));
        assertEquals(app.getString(R.string.toast_pwdOutOfDate), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void mainShortcutsMenuAndDrawer() throws Exception {
        MainActivity main = loggedIn();
        // The ids and screens are paired by index: each button opens the screen at the same
        // position.
        int[] ids = {R.id.btn_send, R.id.btn_history, R.id.btn_create, R.id.btn_scan};
        Class<?>[] screens = {SendActivity.class, SearchHomeActivity.class, CreateNewActivity.class, ScannerActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screens.tap(main.findViewById(ids[i]));
            assertEquals(screens[i], nextScreen(main));
        }
        android.support.v7.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The first toolbar item shows the no-messages toast.
        assertTrue(toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0));
        assertEquals(app.getString(R.string.toast_noMsg), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainMenuFragment);
        assertNotNull(main.findViewById(R.id.rl_exit));
    }

    @Test
    public void exitSendsLogOutAndServiceLogsOutOnServer() throws Exception {
        MainActivity main = loggedIn();
        // Logging in starts LogoutService; running its command alone keeps the session on the
        // server.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LogoutService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LogoutService.class, service).create().startCommand(0, 1);
        assertNotNull(backend.server.store().find("sessions", "loginName", "mar"));

        // Back on main, confirmed, finishes the screen and removes the session on the server.
        main.onBackPressed();
        Screens.confirm();
        assertTrue(main.isFinishing());
        Screens.waitFor("logout on the server", () -> backend.server.store().find("sessions", "loginName", "mar") == null);
    }

    @Test
    public void loginBackAndMenuSecureLogout() throws Exception {
        // Back on login, confirmed, finishes it and broadcasts the "LogOut" action.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.onBackPressed();
        Screens.confirm();
        assertTrue(login.isFinishing());
        assertEquals("LogOut", shadowOf(app).getBroadcastIntents().get(0).getAction());

        MainActivity main = loggedIn();
        Screens.tap(main.findViewById(R.id.rl_exit));
        Screens.confirm();
        // Every broadcast sent must name this app's package.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertEquals("only this app hears LogOut", app.getPackageName(), sent.getPackage());
        }
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, nextScreen(main));
    }

    @Test
    public void hotlineCallsAndPromotionLink() throws Exception {
        // Both hotline links and the main screen's voice row call the number from
        // setting_content3, each after a confirmation.
        String tel = "tel:" + app.getString(R.string.setting_content3);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        for (int id : new int[]{R.id.tv_find_password, R.id.tv_callPhone}) {
            Screens.tap(login.findViewById(id));
            Screens.confirm();
            Intent call = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(tel, call.getDataString());
        }
        // Tapping the logo opens a view intent.
        Screens.tap(login.findViewById(R.id.iv_logo));
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());

        MainActivity main = loggedIn();
        Screens.tap(main.findViewById(R.id.rl_voice));
        Screens.confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(tel, call.getDataString());
    }
}
