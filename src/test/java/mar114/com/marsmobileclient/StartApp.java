/*
 * Launches the app through its manifest launcher intent and follows it through the splash screen
 * to the login screen, answering the permission request and any first-run dialog on the way. For
 * each screen reached, show prints the visible text gathered by collect and saves a PNG drawn from
 * the screen's root view.
 */
package mar114.com.marsmobileclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): starts the stand-in backend and points the app at it, launches the app
 * from its launcher intent as the host would, grants the permissions a user grants, follows the
 * screens it reaches, prints what each shows and saves a PNG of each under target/screens/. Not
 * part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * These must match, in the same order, the permissions the splash screen requests, because the
     * grant results array is given position by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend at " + backend.server.url());
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is loaded by class name from the intent's component, so the run
        // follows whatever activity the manifest marks as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Permissions are granted in the app before the result is delivered, so any check the
        // splash screen makes afterwards sees them as granted. The result reuses the request code
        // of the splash screen's own request.
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs work posted to the main looper, so the splash screen's reaction to the grant is
        // shown.
        Screens.idle();
        show("1-splash", splash.getWindow().getDecorView());

        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so intents without a component are dropped while
        // polling.
        Intent[] next = new Intent[1];
        Screens.waitFor("the next screen", () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        Activity login = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        show("2-login", login.getWindow().getDecorView());
        // A first-run dialog on login, if shown, is captured, agreed to, and then the login screen
        // is captured again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("3-agreement", dialog.getWindow().getDecorView());
            Screens.tap(dialog.findViewById(R.id.btn_agree));
            show("4-login", login.getWindow().getDecorView());
        }
    }

    /**
     * Measures the root at exactly 480 pixels wide and at its current height, or 800 if it has not
     * been laid out. It then lays the root out, draws it into an ARGB_8888 bitmap and writes it as
     * a PNG under target/screens/, creating the folder if needed. For example, an unlaid root
     * gives a 480 by 800 image.
     */
    private static void show(String name, View root) throws Exception {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + " ==" + text);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first, skipping any view that is not VISIBLE together with all its
     * children. A TextView with empty text contributes its hint instead. Each non-empty string is
     * added on its own indented line.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() == 0) shown = ((TextView) view).getHint();
            if (shown != null && shown.length() > 0) text.append("\n  ").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
