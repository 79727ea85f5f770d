/*
 * Runs the coalition statistics screen against a fresh backend for each test and steers it through
 * its radio tabs. Helpers log in, wait for the list to show an exact set of coupon names, and open
 * a row's detail screen from the intent that tapping the row starts. Tests add rows to the server
 * store before opening screens, so the pages and counts that come back can be predicted.
 */
package mar114.com.marsmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mar114.com.marsmobileclient.calendar.CalendarActivity;
import mar114.com.marsmobileclient.ui.activity.CoalitionScannedDetailActivity;
import mar114.com.marsmobileclient.ui.activity.CoalitionSentDetailActivity;
import mar114.com.marsmobileclient.ui.activity.SearchCoalitionActivity;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coalition statistics: sent, scanned and own coupons, the day, and their phone lists. */
@RunWith(RobolectricTestRunner.class)
public class CoalitionTest {
    /**
     * A new server is started before each test and stopped after it, so the store changes a test
     * makes do not leak into the next one.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The sent tab's rows, in the order the list is expected to show them.
     */
    private static final String[] SENT = {"满100减20", "咖啡代金券"};

    /** Opens the sent tab, waits for its rows, then taps the radio (0 for none) and waits for the rows named. */
    private SearchCoalitionActivity open(int radio, String... names) throws Exception {
        Screens.logIn("mar", "mar123");
        SearchCoalitionActivity coalition = Robolectric.setupActivity(SearchCoalitionActivity.class);
        // Waiting for the sent rows first means that, after a radio tap, the later wait can only
        // pass once the new tab's answer has arrived.
        showing(coalition, SENT);
        if (radio != 0) {
            Screens.tap(coalition.findViewById(radio));
            showing(coalition, names);
        }
        return coalition;
    }

    private static RecyclerView rows(SearchCoalitionActivity coalition) {
        // Takes the first fragment in the support manager as the visible list page, then reaches
        // the RecyclerView inside its pull-to-load wrapper.
        RecyclerFragment page = (RecyclerFragment) coalition.getSupportFragmentManager().getFragments().get(0);
        return ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) page.getView().findViewById(R.id.rv)).getRecyclerView();
    }

    /** Waits until the list shows just these coupons, so that the answer to the last tap has come. */
    private static void showing(SearchCoalitionActivity coalition, String... names) throws Exception {
        // The comparison is of ordered lists, so both extra rows and reordered rows keep the wait
        // going.
        Screens.waitFor("rows " + Arrays.toString(names), () -> Screens.texts(rows(coalition), R.id.tv_name).equals(Arrays.asList(names)));
    }

    private static RecyclerView list(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        // Detail screens use either a plain RecyclerView or the pull-to-load wrapper under the
        // same id; both lead to the inner list.
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view
                : ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) view).getRecyclerView();
        // Both the adapter count and the laid-out children are checked, because callers read rows
        // through getChildAt, which needs views to be present.
        Screens.waitFor("rows", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }


    private Activity openRow(SearchCoalitionActivity coalition, String name, Class<? extends Activity> screen) throws Exception {
        RecyclerView rows = rows(coalition);
        // Only rows that are laid out on screen are searched, so a coupon scrolled off screen ends
        // in the AssertionError below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                Screens.tap(row);
                // The tap only records the started intent; the detail screen is then built from
                // that intent and checked to be of the expected class.
                Intent next = shadowOf(coalition).getNextStartedActivity();
                assertEquals(screen.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(screen, next).setup().get();
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void sentCouponsOfTheCoalitionAndTheirPhones() throws Exception {
        SearchCoalitionActivity coalition = open(0);
        Activity phones = openRow(coalition, "咖啡代金券", CoalitionSentDetailActivity.class);
        RecyclerView rows = list(phones, R.id.rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        // On the sent tab the resend icon is present but INVISIBLE.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.iv_resend).getVisibility());
    }

    @Test
    public void usedCouponsAndWhoUsedThem() throws Exception {
        // Adds 20 copies of code T4 (W10 to W29, with mobile numbers 13900000010 to 13900000029),
        // each with a matching use, so the scanned phones list needs a second page.
        for (int i = 10; i < 30; i++) {
            com.google.gson.JsonObject code = backend.server.store().find("codes", "tcodeId", "T4").deepCopy();
            code.addProperty("tcodeId", "W" + i);
            code.addProperty("mobile", "139000000" + i);
            backend.server.store().table("codes").add(code);
            com.google.gson.JsonObject use = backend.server.store().table("uses").get(0).getAsJsonObject().deepCopy();
            use.addProperty("tcodeId", "W" + i);
            backend.server.store().table("uses").add(use);
        }
        SearchCoalitionActivity coalition = open(R.id.rb_scanned, "咖啡代金券");
        Activity phones = openRow(coalition, "咖啡代金券", CoalitionScannedDetailActivity.class);
        RecyclerView rows = list(phones, R.id.rv);
        assertEquals(20, rows.getAdapter().getItemCount());
        // The first row is the one already stored, ending 13800000004, ahead of the added codes.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_num)).getText().toString().endsWith("13800000004"));
        // The next page request is made to fail offline; scrolling far past the end triggers
        // loading more. The wait passes once 21 rows show: the 20 added plus the one stored
        // before.
        Screens.failNextPageOffline(rows);
        rows.scrollBy(0, 100000);
        Screens.waitFor("second page", () -> rows.getAdapter().getItemCount() == 21);

        // After the last page the list still answers each load-more.
        for (int i = 1; i < 20; i++) {
            // Adds 19 copies of coupon 201 (ids 501 to 5019), each with a use, so together with
            // 201 the scanned tab fills exactly one page of 20.
            com.google.gson.JsonObject copy = backend.server.store().find("coupons", "id", "201").deepCopy();
            copy.addProperty("id", "50" + i);
            backend.server.store().table("coupons").add(copy);
            com.google.gson.JsonObject use = backend.server.store().table("uses").get(0).getAsJsonObject().deepCopy();
            use.addProperty("couponId", "50" + i);
            backend.server.store().table("uses").add(use);
        }
        // Searching with empty text reloads the tab from its first page, so it picks up the
        // coupons just added.
        Screens.search(coalition.findViewById(R.id.sl_search), "");
        Screens.waitFor("a full page", () -> rows(coalition).getAdapter().getItemCount() == 20);
        Screens.loadMoreAnsweredTwice(rows(coalition));
    }

    @Test
    public void ownCouponsResendAndADayWithoutSends() throws Exception {
        SearchCoalitionActivity coalition = open(R.id.rb_mine, "满100减20");
        Activity phones = openRow(coalition, "满100减20", CoalitionSentDetailActivity.class);
        RecyclerView rows = list(phones, R.id.rv);
        // Taps resend on the first row and confirms; the store then shows resendCount 1 on code
        // T1, so the first row must be T1.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_resend));
        Screens.confirm();
        Screens.waitFor("resend answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, backend.server.store().find("codes", "tcodeId", "T1").get("resendCount").getAsInt());

        // Switches back and waits for the sent rows, so the date result below is applied to the
        // sent tab.
        Screens.tap(coalition.findViewById(R.id.rb_sent));
        showing(coalition, SENT);
        Screens.tap(coalition.findViewById(R.id.iv_calendar));
        // Asserts that the calendar screen's static forResult flag is set after the calendar icon
        // is tapped.
        assertTrue(CalendarActivity.forResult);
        // Sends a date back under the extra_data key, as the calendar would, for a day with no
        // sends.
        shadowOf(coalition).receiveResult(shadowOf(coalition).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(coalition.getString(R.string.extra_data), "2026-01-02"));
        RecyclerFragment page = (RecyclerFragment) coalition.getSupportFragmentManager().getFragments().get(0);
        // Both the emptied data list and the visible empty view are needed, so the wait proves
        // that the page showed the empty state.
        Screens.waitFor("empty day", () -> page.dataList.isEmpty()
                && page.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
