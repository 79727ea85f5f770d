package mar114.com.marsmobileclient;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: taps as a user does, and waits as a user does for what comes later. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Taps the positive button of the dialog on top. */
    static void confirm() {
        tap(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Logs in through the login screen, as LoginActivity stores the session. */
    static void logIn(String name, String password) throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.sp_name), android.content.Context.MODE_PRIVATE).edit().putBoolean("isAgreement", true).commit();
        mar114.com.marsmobileclient.ui.activity.LoginActivity login =
                org.robolectric.Robolectric.setupActivity(mar114.com.marsmobileclient.ui.activity.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.et_username)).setText(name);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        waitFor("login", login::isFinishing);
    }

    /** Lays the list out on a tall screen and returns the texts of one view id in the rows shown. */
    static java.util.List<String> texts(android.support.v7.widget.RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((android.widget.TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Types the keyword into a SearchLayout and taps its search button. */
    static void search(View searchLayout, String keyword) {
        ((android.widget.EditText) searchLayout.findViewById(R.id.et_search)).setText(keyword);
        tap(searchLayout.findViewById(R.id.btn_search));
    }

    /**
     * Lets the next page fail to load, once on the server and once with no network, then brings
     * both back and scrolls up a little.
     */
    static void failNextPage(android.support.v7.widget.RecyclerView list) throws Exception {
        String server = mar114.com.marsmobileclient.model.network.HttpJsonUtils.getBaseUrl();
        mar114.com.marsmobileclient.model.network.HttpJsonUtils.setBaseUrl(server + "nowhere/");
        org.robolectric.shadows.ShadowToast.reset();
        list.scrollBy(0, 100000);
        String failed = list.getContext().getString(R.string.toast_searchListFailure);
        waitFor("failed page", () -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        mar114.com.marsmobileclient.model.network.HttpJsonUtils.setBaseUrl(server);
        list.scrollBy(0, -100);
        failNextPageOffline(list);
    }

    /** Lets the next page fail with no network, then brings it back and scrolls up a little. */
    static void failNextPageOffline(android.support.v7.widget.RecyclerView list) {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) list.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.Network[] networks = connectivity.getAllNetworks();
        android.net.NetworkInfo[] infos = new android.net.NetworkInfo[networks.length];
        for (int i = 0; i < networks.length; i++) infos[i] = connectivity.getNetworkInfo(networks[i]);
        shadowOf(connectivity).clearAllNetworks();
        list.scrollBy(0, 100000);
        for (int i = 0; i < networks.length; i++) shadowOf(connectivity).addNetwork(networks[i], infos[i]);
        list.scrollBy(0, -100);
    }

    /** Scrolls past the last page twice; each load-more must get its answer. */
    static void loadMoreAnsweredTwice(android.support.v7.widget.RecyclerView list) throws Exception {
        for (int load = 0; load < 2; load++) {
            org.robolectric.shadows.ShadowToast.reset();
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
            waitFor("no more", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        }
    }

    /** Lets the main looper and real time run until the condition holds, at most 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) return;
            SystemClock.sleep(0);
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
