/*
 * Tests the query hub and the screens it opens against the Backend rule's server store, seeding
 * extra records into named tables before a screen loads. Answers arrive asynchronously, so most
 * checks poll with Screens.waitFor and then read the rows through Screens.texts, which lays a list
 * out on a tall screen. open checks the next started intent and builds that screen from it, pick
 * answers the calendar as it would, and tab and rows reach a pager's list fragment and its
 * RecyclerView. The paging checks use Screens.failNextPage to make one page fail on the server and
 * once offline, and then require the retried page to arrive.
 */
package mar114.com.marsmobileclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import cn.pedant.SweetAlert.SweetAlertDialog;
import mar114.com.marsmobileclient.calendar.CalendarActivity;
import mar114.com.marsmobileclient.ui.activity.ScannedDetailActivity;
import mar114.com.marsmobileclient.ui.activity.SearchClassificationActivity;
import mar114.com.marsmobileclient.ui.activity.SearchClassificationDiscountActivity;
import mar114.com.marsmobileclient.ui.activity.SearchCoalitionActivity;
import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.ui.activity.SearchListActivity;
import mar114.com.marsmobileclient.ui.activity.SearchScannedActivity;
import mar114.com.marsmobileclient.ui.activity.SearchSentActivity;
import mar114.com.marsmobileclient.ui.activity.SearchSummaryActivity;
import mar114.com.marsmobileclient.ui.activity.SentDetailActivity;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hub, summaries, classification, campaign list, scanned and sent by day. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in as the branch account "shop", which the app then takes for a non-company account. */
    private void logInShopWithItsCoupon() throws Exception {
        // Seeds coupon 301 for org 110001 with shops S1 and S2, 100 issued and 98 left; the
        // summary and list tests read these numbers back.
        backend.server.store().table("coupons").add(new JsonParser().parse("{\"id\": \"301\", \"org_id\": \"110001\", \"couponName\": \"便利店满减\","
                + " \"couponType\": 0, \"moneyCouponType\": 1, \"price\": 20, \"fixedFee\": \"20\", \"discountRate\": \"\", \"issueSum\": 100,"
                + " \"balanceSum\": 98, \"applyBeginDate\": 1767225600000, \"applyEndDate\": 4102444800000, \"smsContent\": \"满减\","
                + " \"isFree\": \"1\", \"isIssueVsins\": 1, \"shoplist\": [\"S1\", \"S2\"], \"auditStatus\": \"1\", \"online\": \"1\"}"));
        Screens.logIn("shop", "shop123");
        // Written after logIn so that it is the last isCompany value stored before any screen
        // reads it.
        app.getSharedPreferences("globalVariable", Context.MODE_PRIVATE).edit().putBoolean("isCompany", false).commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerFragment tab(ViewPager vp, int index) {
        return (RecyclerFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(index);
    }

    private static RecyclerView rows(View page) {
        // The pull-to-load-more wrapper with id rv holds the RecyclerView whose rows the tests
        // read.
        return ((PullLoadMoreRecyclerView) page.findViewById(R.id.rv)).getRecyclerView();
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // Consumes the next started intent and checks its target, then builds that screen from the
        // same intent so that its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void hubShowsTheAccountAndOpensTheSixScreens() throws Exception {
        Screens.logIn("mar", "mar123");
        SearchHomeActivity hub = Robolectric.setupActivity(SearchHomeActivity.class);
        assertEquals(app.getString(R.string.account_name) + "mar", text(hub, R.id.tv_userName));
        // Parallel arrays: tapping ids[i] must start screens[i]; each getNextStartedActivity
        // consumes one intent, so every tap is checked before the next one.
        int[] ids = {R.id.tv_summary, R.id.tv_classification, R.id.tv_list, R.id.tv_sent, R.id.tv_scan, R.id.tv_coalition_statistics};
        Class<?>[] screens = {SearchSummaryActivity.class, SearchClassificationActivity.class, SearchListActivity.class,
                SearchSentActivity.class, SearchScannedActivity.class, SearchCoalitionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screens.tap(hub.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void summaryOfANonCompanyAccountWithItsShops() throws Exception {
        logInShopWithItsCoupon();
        // One use of ticket T9 of coupon 301 at shop S1.
        backend.server.store().table("uses").add(new JsonParser().parse(
                "{\"tcodeId\": \"T9\", \"couponId\": \"301\", \"org_id\": \"S1\", \"create_date\": 1781100000000}"));
        SearchSummaryActivity summary = Robolectric.setupActivity(SearchSummaryActivity.class);
        // Sent 2 matches 100 issued minus 98 left, unsent is the 98 left, and scanned is the
        // single use.
        Screens.waitFor("totals", () -> "2".equals(text(summary, R.id.tv_sent)));
        assertEquals("98", text(summary, R.id.tv_unsent));
        assertEquals("1", text(summary, R.id.tv_scanned));
        assertEquals(app.getString(R.string.business_name) + "火星便利店", text(summary, R.id.tv_merchantName));
        RecyclerView shops = summary.findViewById(R.id.rv_shopList);
        assertEquals(Arrays.asList("火星便利店 东门店", "火星便利店 西门店"), Screens.texts(shops, R.id.tv_shopName));
        // The shops appear in S1, S2 order, with S1 counting the one use and S2 none.
        assertEquals(Arrays.asList("1", "0"), Screens.texts(shops, R.id.tv_shopSum));
    }

    @Test
    public void classificationCountsOpenTheSummaryOfOneType() throws Exception {
        Screens.logIn("mar", "mar123");
        SearchClassificationActivity types = Robolectric.setupActivity(SearchClassificationActivity.class);
        Screens.waitFor("counts", () -> "1".equals(text(types, R.id.tv_money)));
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(text(types, R.id.tv_discount), text(types, R.id.tv_identity)));
        assertEquals(app.getString(R.string.company_name) + "火星百货", text(types, R.id.tv_merchantName));
        Screens.tap(types.findViewById(R.id.fl_discount));
        Activity discount = open(types, SearchClassificationDiscountActivity.class);
        // The discount screen loads its totals after opening, so the wait reads sent first and the
        // other fields after it.
        Screens.waitFor("discount totals", () -> "1".equals(text(discount, R.id.tv_sent)));
        assertEquals("49", text(discount, R.id.tv_unsent));
        assertEquals(app.getString(R.string.discountVoucher), text(discount, R.id.tv_title));
    }

    private static SweetAlertDialog result() throws Exception {
        // Waits until the topmost dialog is a SweetAlertDialog, since the confirm dialog before it
        // is a support AlertDialog.
        Screens.waitFor("result dialog", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void campaignListFiltersExpandsAndTakesOfflineThenOnlineFails() throws Exception {
        logInShopWithItsCoupon();
        SearchListActivity list = Robolectric.setupActivity(SearchListActivity.class);
        RecyclerFragment all = tab(list.vp, 0);
        // The first tab must finish loading and show its empty view while holding no data;
        // requiring both rules out a screen that has not loaded yet.
        Screens.waitFor("no free activities", () -> all.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE && all.dataList.isEmpty());
        Screens.tap(list.findViewById(R.id.rb_moneyact));
        RecyclerView rows = rows(all.getView());
        Screens.waitFor("money activities", () -> Screens.texts(rows, R.id.tv_name).equals(Arrays.asList("便利店满减")));
        // A keyword with no match must empty the list; searching the coupon's own keyword then
        // brings back exactly one row.
        Screens.search(list.findViewById(R.id.sl_search), "咖啡");
        Screens.waitFor("keyword", () -> all.dataList.isEmpty());
        Screens.search(list.findViewById(R.id.sl_search), "满减");
        Screens.waitFor("keyword", () -> Screens.texts(rows, R.id.tv_name).size() == 1);

        View row = rows.getChildAt(0);
        assertEquals(app.getString(R.string.onlined), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Tapping the info toggle expands the detail, which lists the shop names joined by a
        // comma.
        Screens.tap(row.findViewById(R.id.tv_voucherInfoR));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_detail).getVisibility());
        assertEquals("火星便利店 东门店,火星便利店 西门店", ((TextView) row.findViewById(R.id.tv_allShop)).getText().toString());
        // Repeating the search rebinds the rows, which must come back collapsed, with the toggle
        // showing its check label again.
        Screens.search(list.findViewById(R.id.sl_search), "满减");
        Screens.waitFor("rebound collapsed", () -> Screens.texts(rows, R.id.tv_voucherInfoR).equals(Arrays.asList(app.getString(R.string.voucherInfo_check))));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.ll_detail).getVisibility());

        // Handle plus confirm takes the coupon offline: the server record's online becomes "0" and
        // the row shows the offline status.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_handle));
        Screens.confirm();
        assertEquals("下线成功", result().getContentText());
        assertEquals("0", backend.server.store().find("coupons", "id", "301").get("online").getAsString());
        assertEquals(Arrays.asList(app.getString(R.string.offlined)), Screens.texts(rows, R.id.tv_status));

        // Another device took it online meanwhile: the server refuses and the row stays offline.
        backend.server.store().find("coupons", "id", "301").addProperty("online", "1");
        // The server refuses to bring the coupon online, so the result is an error alert and the
        // row's status stays offline.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_handle));
        Screens.confirm();
        SweetAlertDialog refusal = result();
        assertEquals(SweetAlertDialog.ERROR_TYPE, refusal.getAlerType());
        assertEquals("活动已上线", refusal.getContentText());
        assertEquals(Arrays.asList(app.getString(R.string.offlined)), Screens.texts(rows, R.id.tv_status));

        // After the last page the list still answers each load-more.
        for (int i = 1; i < 20; i++) {
            JsonObject copy = backend.server.store().find("coupons", "id", "301").deepCopy();
            // Ids "40"+i for i from 1 to 19 give 401 to 4019; with the original 301 that makes 20
            // coupons.
            copy.addProperty("id", "40" + i);
            backend.server.store().table("coupons").add(copy);
        }
        // An empty keyword reloads everything; 20 rows fill one page, so the next scroll asks for
        // a page past the last one.
        Screens.search(list.findViewById(R.id.sl_search), "");
        Screens.waitFor("a full page", () -> all.dataList.size() == 20);
        Screens.loadMoreAnsweredTwice(rows);
    }

    private static String day(long time) {
        // Formats in the default time zone, the same form as the day strings picked in the
        // calendar.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** Picks the day in the calendar as the screen asks for it. */
    private void pick(Activity screen, String day) {
        // The calendar tap must start it for a result; the test then returns RESULT_OK with the
        // day under the extra_data key, as the calendar would.
        Screens.tap(screen.findViewById(R.id.iv_calendar));
        assertTrue(CalendarActivity.forResult);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(app.getString(R.string.extra_data), day));
    }

    @Test
    public void scannedCouponsOfADayAndTheirUsesPagedAndSearched() throws Exception {
        // Parsed in the default time zone, so every seeded use falls on the day picked later.
        long noon = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-06-10 12:00").getTime();
        JsonArray codes = backend.server.store().table("codes");
        JsonArray uses = backend.server.store().table("uses");
        for (int i = 1; i <= 21; i++) {
            JsonObject code = codes.get(0).getAsJsonObject().deepCopy();
            code.addProperty("tcodeId", "U" + i);
            // The %02d pads i to two digits, so i = 5 gives the number ending in 05 that is
            // searched for below.
            code.addProperty("mobile", String.format("139000000%02d", i));
            codes.add(code);
            uses.add(new JsonParser().parse("{\"tcodeId\": \"U" + i + "\", \"couponId\": \"101\", \"org_id\": \"110000\", \"create_date\": " + noon + "}"));
        }
        Screens.logIn("mar", "mar123");
        SearchScannedActivity scanned = Robolectric.setupActivity(SearchScannedActivity.class);
        RecyclerFragment all = tab(scanned.vp, 0);
        Screens.waitFor("today: no uses", () -> all.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE && all.dataList.isEmpty());
        pick(scanned, "2026-06-10");
        RecyclerView rows = rows(all.getView());
        Screens.waitFor("the day's coupon", () -> Screens.texts(rows, R.id.tv_name).equals(Arrays.asList("满100减20")));

        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_detail));
        ScannedDetailActivity detail = (ScannedDetailActivity) open(scanned, ScannedDetailActivity.class);
        assertEquals("满100减20", text(detail, R.id.tv_name));
        RecyclerView records = rows(detail.getWindow().getDecorView());
        // 21 uses on the day give a first page of 20 rows, and the twenty-first arrives only with
        // the next page.
        Screens.waitFor("first page", () -> records.getAdapter().getItemCount() == 20);
        Screens.texts(records, R.id.tv_num);
        // The failed pages must not add rows; after both causes are restored, the next scroll
        // brings the count to 21.
        Screens.failNextPage(records);
        records.scrollBy(0, 100000);
        Screens.waitFor("second page", () -> records.getAdapter().getItemCount() == 21);

        // A phone search must narrow the list to one row; an unknown phone must show the empty
        // view with the no-data text as its first child.
        Screens.search(detail.findViewById(R.id.sl_search), "13900000005");
        Screens.waitFor("one phone", () -> Screens.texts(records, R.id.tv_num).equals(Arrays.asList("扫码手机号码：13900000005")));
        Screens.search(detail.findViewById(R.id.sl_search), "13911111111");
        Screens.waitFor("no uses", () -> detail.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.empty_noData), ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.empty)).getChildAt(0)).getText().toString());
    }

    @Test
    public void sentCouponsOfADayTheirPhonesAndResend() throws Exception {
        JsonArray codes = backend.server.store().table("codes");
        // Indexes 10 to 29 make 20 copies, V10 to V29, whose phone numbers end in the index; with
        // the original record that is 21 codes.
        for (int i = 10; i < 30; i++) {
            JsonObject copy = codes.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("tcodeId", "V" + i);
            copy.addProperty("mobile", "139000000" + i);
            codes.add(copy);
        }
        Screens.logIn("mar", "mar123");
        SearchSentActivity sent = Robolectric.setupActivity(SearchSentActivity.class);
        RecyclerFragment all = tab(sent.vp, 0);
        Screens.waitFor("today: nothing sent", () -> all.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE && all.dataList.isEmpty());
        // day turns the stored millisecond value into the picked day string.
        pick(sent, day(1781000000000L));
        RecyclerView rows = rows(all.getView());
        Screens.waitFor("the day's coupons", () -> Screens.texts(rows, R.id.tv_name).equals(Arrays.asList("满100减20", "会员八五折")));

        Screens.tap(rows.getChildAt(0).findViewById(R.id.iv_detail));
        SentDetailActivity detail = (SentDetailActivity) open(sent, SentDetailActivity.class);
        RecyclerView phones = rows(detail.getWindow().getDecorView());
        // The first page holds 20 phones; after the failed pages the next scroll brings the count
        // to 21.
        Screens.waitFor("phones", () -> phones.getAdapter().getItemCount() == 20);
        Screens.failNextPage(phones);
        phones.scrollBy(0, 100000);
        Screens.waitFor("second page", () -> phones.getAdapter().getItemCount() == 21);
        // Scrolling back to the top puts the original record's phone in the first laid-out row.
        phones.scrollToPosition(0);
        assertEquals(app.getString(R.string.sendPhonenumber) + "13800000001", Screens.texts(phones, R.id.tv_phone).get(0));
        // Resend plus confirm must show the success toast and raise T1's resendCount on the server
        // to 1.
        Screens.tap(phones.getChildAt(0).findViewById(R.id.iv_resend));
        Screens.confirm();
        Screens.waitFor("resent", () -> app.getString(R.string.toast_resendSuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.server.store().find("codes", "tcodeId", "T1").get("resendCount").getAsInt());
    }
}
