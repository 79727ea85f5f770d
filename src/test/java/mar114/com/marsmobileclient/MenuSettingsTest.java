/*
 * Tests the main menu's update check, the version dialog's download to the installer, the language
 * switch and the push-message switch against the Backend rule's server. check taps the menu item,
 * moves the main looper's clock one second, then polls until either a toast or a started activity
 * appears, so the caller can read whichever one came. The download tests hand an intent, captured
 * from MainActivity or built by hand, to a newly built VersionDialogActivity, which is how the
 * dialog gets its data. GlobalPrefs flags for downloading and for a new version carry state
 * between the screens and are checked after each step.
 */
package mar114.com.marsmobileclient;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import mar114.com.marsmobileclient.ui.activity.LanguageActivity;
import mar114.com.marsmobileclient.ui.activity.MainActivity;
import mar114.com.marsmobileclient.ui.activity.VersionDialogActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message switch, language, check for update. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {
    /**
     * JUnit creates a fresh test instance per method, so each test gets its own Backend and store
     * changes such as the version edit stay inside one test.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the menu's check and lets the 1 s delay and the server's answer pass. */
    private void check(MainActivity main) throws Exception {
        Screens.tap(main.findViewById(R.id.rl_check));
        // idleFor moves Robolectric's paused clock instead of sleeping, so delayed posts run
        // without spending real time.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Either outcome ends the wait; peekNextStartedActivity leaves the intent in place for the
        // caller's getNextStartedActivity.
        Screens.waitFor("update answer", () -> ShadowToast.getLatestToast() != null
                || shadowOf(main).peekNextStartedActivity() != null);
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        check(main);
        Intent offer = shadowOf(main).getNextStartedActivity();
        assertEquals(VersionDialogActivity.class.getName(), offer.getComponent().getClassName());
        // Pausing and resuming runs onResume again, after which the new-update badge must show.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_newUpdate).getVisibility());

        VersionDialogActivity dialog = Robolectric.buildActivity(VersionDialogActivity.class, offer).setup().get();
        // The release notes from the server's version record must appear verbatim, newline
        // included.
        assertEquals("1. 核销更快\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.bt_update));
        // The downloading flag must already be set when the tap returns, and it must be cleared
        // again once the dialog finishes.
        assertTrue(GlobalPrefs.isDownloading(app));
        Screens.waitFor("download", dialog::isFinishing);
        assertFalse(GlobalPrefs.isDownloading(app));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_download)).getProgress());
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI under the app's file provider plus a read-permission
        // grant, and the cached file must hold exactly 20000 bytes.
        assertEquals("content://mar114.com.marsmobileclient.fileprovider/update/update.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File file = new File(app.getCacheDir(), "update.apk");
        assertEquals(20000, file.length());
    }

    @Test
    public void missingFileIsAFailedDownload() throws Exception {
        // The offer intent is built by hand with a downloadUrl extra pointing at a path the server
        // has no file for, so no update check is needed.
        Intent offer = new Intent(app, VersionDialogActivity.class).putExtra("downloadUrl", backend.server.url() + "download/none.apk");
        VersionDialogActivity dialog = Robolectric.buildActivity(VersionDialogActivity.class, offer).setup().get();
        Screens.tap(dialog.findViewById(R.id.bt_update));
        Screens.waitFor("failure", () -> !GlobalPrefs.isDownloading(app));
        assertEquals(app.getString(R.string.toast_downloadFailure), ShadowToast.getTextOfLatestToast());
        // A failed download must leave the dialog open and start no installer.
        assertFalse(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void currentVersionSaysSo() throws Exception {
        // Editing the first versions record so the server no longer offers a newer version; the
        // check must then report that the app is current and start nothing.
        backend.server.store().table("versions").get(0).getAsJsonObject().addProperty("versionCode", 1);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        check(main);
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The new-version flag staying false means the menu badge has nothing to show.
        assertFalse(GlobalPrefs.isNewVersion(app));
    }

    @Test
    public void languageChoiceRestartsInTraditionalChinese() {
        LanguageActivity language = Robolectric.setupActivity(LanguageActivity.class);
        Screens.tap(language.findViewById(R.id.rb_TW));
        Screens.tap(language.findViewById(R.id.bt_confirm));
        Intent restart = shadowOf(language).getNextStartedActivity();
        // Equality, not a mask test, so any extra flag on the restart intent also fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        // Building MainActivity from the restart intent checks that the chosen language applies at
        // the next creation, using the send button's label.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("發券", ((TextView) main.findViewById(R.id.btn_send)).getText().toString());
    }

    @Test
    public void messageSwitchIsStored() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CheckBox msg = main.findViewById(R.id.cb_msg);
        // The switch starts checked; one tap unchecks it and shows the matching toast.
        assertTrue(msg.isChecked());
        Screens.tap(msg);
        assertEquals("关闭接受推送消息", ShadowToast.getTextOfLatestToast());
        // A second setupActivity makes a new activity, so its unchecked box proves the choice was
        // stored rather than kept in the old instance.
        main = Robolectric.setupActivity(MainActivity.class);
        assertFalse(((CheckBox) main.findViewById(R.id.cb_msg)).isChecked());
    }
}
