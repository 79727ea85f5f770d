/*
 * Robolectric tests for the menu's simple screens: the four static pages close from their back
 * button, the user guide pager shows two intro pages, the about screen shows the stored device id
 * and opens the reading and agreement screens, and the online-talk screen loads a page whose query
 * carries the device id and load time. Each test builds its activity with
 * Robolectric.setupActivity and drives it through the Screens helper, which idles the main looper
 * before and after every tap, so the effects of each click have run before the asserts read them.
 */
package mar114.com.marsmobileclient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mar114.com.marsmobileclient.ui.activity.AboutUsActivity;
import mar114.com.marsmobileclient.ui.activity.AgreementActivity;
import mar114.com.marsmobileclient.ui.activity.HelpActivity;
import mar114.com.marsmobileclient.ui.activity.OnlineTalkActivity;
import mar114.com.marsmobileclient.ui.activity.UserGuideActivity;
import mar114.com.marsmobileclient.ui.activity.UserReadActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pages and online service. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

    @Test
    public void staticPagesOpenAndGoBack() {
        // The four pages share one back button id, so one loop checks them all.
        for (Class<? extends android.app.Activity> page : new Class[]{HelpActivity.class,
                UserReadActivity.class, AgreementActivity.class, UserGuideActivity.class}) {
            android.app.Activity activity = Robolectric.setupActivity(page);
            Screens.tap(activity.findViewById(R.id.back));
            // The simple class name is the assertion message, so a failure names the page that
            // stayed open.
            assertTrue(page.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void userGuideShowsTheIntroPages() {
        UserGuideActivity guide = Robolectric.setupActivity(UserGuideActivity.class);
        android.support.v4.view.ViewPager pages = guide.findViewById(R.id.fg_guide);
        // Idling lets the pager's adapter and its fragments attach before the page count is read.
        Screens.idle();
        assertEquals(2, pages.getAdapter().getCount());
        // Moving to index 1 and idling again lays the second page out, so its text is on screen
        // when hasText checks isShown.
        pages.setCurrentItem(1);
        Screens.idle();
        assertTrue(hasText(guide.getWindow().getDecorView(), guide.getString(R.string.a_intro_page2)));
    }

    /**
     * Walks the view tree depth first and returns true at the first TextView whose text equals the
     * string and which is shown; a matching but hidden view does not count, so the guide test
     * proves page two is visible, not merely inflated.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aboutShowsVersionAndDeviceIdAndLinks() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The device id goes straight into the app's named preferences with a synchronous commit
        // before the activity exists, because the screen must find it during setup.
        context.getSharedPreferences(context.getString(R.string.sp_name), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.sp_key_gMediaDeviceID), "DEV-42").commit();
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_verson)).getText().toString());
        assertEquals("DEV-42", ((TextView) about.findViewById(R.id.tv_id)).getText().toString());

        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // launch caused by the second tap.
        Screens.tap(about.findViewById(R.id.t_bottom1));
        assertEquals(UserReadActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(about.findViewById(R.id.t_bottom2));
        assertEquals(AgreementActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineServiceLoadsPageWithDeviceIdAndTime() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        GlobalPrefs.setDeviceId(context, "DEV-7");
        // Taken before setup, so a date parameter at least this large shows the URL was built at
        // or after launch; the test reads that parameter as epoch milliseconds.
        long before = System.currentTimeMillis();
        OnlineTalkActivity talk = Robolectric.setupActivity(OnlineTalkActivity.class);
        WebView web = talk.findViewById(R.id.wv_onlineTalk);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("DEV-7", url.getQueryParameter("deviceId"));
        assertTrue(Long.parseLong(url.getQueryParameter("date")) >= before);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https", url.getScheme());

        // Only the support site itself gets the location.
        java.util.Map<String, Boolean> granted = new java.util.HashMap<>();
        for (String origin : new String[]{"https://www.service.example/", "https://elsewhere.example/"}) {
            // Calls the WebView client's geolocation prompt directly for each origin, with a
            // callback that records the allow flag under its origin for the asserts below.
            shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> granted.put(o, allow));
        }
        assertEquals(true, granted.get("https://www.service.example/"));
        // assertEquals with a boxed true or false also fails if no answer was recorded, because
        // the map then returns null.
        assertEquals(false, granted.get("https://elsewhere.example/"));
    }
}
