/*
 * Exercises the coupon-sending screens against a backend whose in-memory store each test seeds or
 * edits before the screens load, then reads back afterwards. The tests cover several flows:
 * listing coupons page by page and by keyword or scope; sending to phone numbers, including an
 * empty field and an unreachable server; opening a coupon's preview and its phone list, then
 * searching and resending a code; sending an unlimited coupon and redeeming its code twice; and
 * the phone list's error view with retry. Each test starts logged in through the @Before method.
 * JUnit makes a new test instance per test, so each test gets its own Backend rule object.
 */
package mar114.com.marsmobileclient;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.ui.activity.ActivityDetailActivity;
import mar114.com.marsmobileclient.ui.activity.MarsPreviewActivity;
import mar114.com.marsmobileclient.ui.activity.SendActivity;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Send coupons to phone numbers, the phones a coupon was sent to and resend. */
@RunWith(RobolectricTestRunner.class)
public class SendCouponsTest {
    /**
     * Tests reach the backend's tables through backend.server.store(), as JSON arrays they can add
     * to, remove from or query by field.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // What logging in as "mar" stores.
        GlobalPrefs.setOrgId(app, "110000");
        GlobalPrefs.setLoginName(app, "mar");
    }

    /**
     * Asks the pager's adapter for the fragment at the given tab and finds the list inside its
     * R.id.rv pull-to-load view. The fragment must already have its view, since Fragment.getView
     * is null before its view is created.
     */
    private static RecyclerView rows(SendActivity send, int tab) {
        View page = ((FragmentPagerAdapter) send.vp.getAdapter()).getItem(tab).getView();
        return ((PullLoadMoreRecyclerView) page.findViewById(R.id.rv)).getRecyclerView();
    }

    @Test
    public void tabsListCouponsPageByPageByTypeKeywordAndScope() throws Exception {
        // Adds 20 copies of the third stored coupon, with ids "91" to "920" and numbered names, so
        // there are 23 coupons: a first page of 20 and a second page of 3.
        JsonArray coupons = backend.server.store().table("coupons");
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = coupons.get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", "9" + i);
            copy.addProperty("couponName", "身份券" + i);
            coupons.add(copy);
        }
        SendActivity send = Robolectric.setupActivity(SendActivity.class);
        RecyclerView all = rows(send, 0);
        Screens.waitFor("first page", () -> all.getAdapter().getItemCount() == 20);
        // The three stored coupons come first, ahead of the copies.
        assertEquals(Arrays.asList("满100减20", "会员八五折", "VIP身份券"), Screens.texts(all, R.id.tv_name).subList(0, 3));
        // Scrolling far past the end makes the list load more, and the second page adds the last 3
        // rows, giving 23.
        all.scrollBy(0, 100000);
        Screens.waitFor("second page", () -> all.getAdapter().getItemCount() == 23);

        // A keyword narrows the list to one coupon; an empty keyword brings back the unfiltered
        // first page of 20.
        Screens.search(send.findViewById(R.id.sl_search), "会员");
        Screens.waitFor("keyword", () -> Screens.texts(all, R.id.tv_name).equals(Arrays.asList("会员八五折")));
        Screens.search(send.findViewById(R.id.sl_search), "");
        Screens.waitFor("first page again", () -> all.getAdapter().getItemCount() == 20);
        // The coalition scope button changes which coupons the same list asks for, leaving two.
        Screens.tap(send.findViewById(R.id.rb_coalition));
        Screens.waitFor("coalition coupons", () -> Screens.texts(all, R.id.tv_name).equals(Arrays.asList("满100减20", "咖啡代金券")));

        // The second tab fetches its list only once the pager shows it, so the wait comes after
        // setCurrentItem.
        send.vp.setCurrentItem(1);
        Screens.waitFor("money tab, loaded when first shown", () -> rows(send, 1).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("满100减20", "咖啡代金券"), Screens.texts(rows(send, 1), R.id.tv_name));
    }

    /**
     * The phone-entry dialog exists only after a row's send icon is tapped, and it is looked up by
     * its fragment tag.
     */
    private static DialogFragment phoneDialog(SendActivity send) {
        return (DialogFragment) send.getSupportFragmentManager().findFragmentByTag("dialogFragmentPhone");
    }

    @Test
    public void sendToTwoPhonesThenFindSearchAndResendThem() throws Exception {
        SendActivity send = Robolectric.setupActivity(SendActivity.class);
        RecyclerView all = rows(send, 0);
        Screens.waitFor("coupons", () -> Screens.texts(all, R.id.tv_name).size() == 3);
        Screens.tap(all.getChildAt(0).findViewById(R.id.iv_send));
        View dialog = phoneDialog(send).getView();
        // Sending with an empty phone field is stopped with the no-phone toast.
        Screens.tap(dialog.findViewById(R.id.btn_send));
        assertEquals(app.getString(R.string.toast_noPhone), ShadowToast.getTextOfLatestToast());
        // A send that cannot reach the server says so.
        String server = HttpJsonUtils.getBaseUrl();
        // Because the base URL is held through static accessors, the test points it at loopback
        // port 1 so the send fails, then restores it. Without the restore, every later request in
        // this test would fail as well.
        HttpJsonUtils.setBaseUrl("http://127.0.0.1:1/");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13900000011, 13900000012");
        Screens.tap(dialog.findViewById(R.id.btn_send));
        Screens.waitFor("network error", () -> app.getString(R.string.toast_InternetError).equals(ShadowToast.getTextOfLatestToast()));
        HttpJsonUtils.setBaseUrl(server);
        // The dialog is opened again and its view looked up anew, so the text goes into the dialog
        // now showing.
        Screens.tap(all.getChildAt(0).findViewById(R.id.iv_send));
        dialog = phoneDialog(send).getView();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13900000011, 13900000012");
        Screens.tap(dialog.findViewById(R.id.btn_send));
        // The toast carries the server's reply for two sent codes. The store's balanceSum for
        // coupon 101 is checked after the send.
        Screens.waitFor("server's answer", () -> "发送成功2条".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(96, backend.server.store().find("coupons", "id", "101").get("balanceSum").getAsInt());

        // Tapping the name opens the preview screen with the coupon's name as an extra.
        Screens.tap(all.getChildAt(0).findViewById(R.id.tv_name));
        Intent preview = shadowOf(send).getNextStartedActivity();
        assertEquals(MarsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("满100减20", preview.getStringExtra("couponName"));
        Screens.tap(all.getChildAt(0).findViewById(R.id.iv_detail));
        // Robolectric only records started activities, so the detail screen is built by hand from
        // the captured intent.
        Intent intent = shadowOf(send).getNextStartedActivity();
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        RecyclerView phones = ((PullLoadMoreRecyclerView) detail.findViewById(R.id.rv)).getRecyclerView();
        // Three phones are listed: one already in the store and the two just sent. Each row is the
        // sendPhonenumber label followed by the number.
        Screens.waitFor("phones", () -> Screens.texts(phones, R.id.tv_phone).size() == 3);
        String label = app.getString(R.string.sendPhonenumber);
        assertEquals(Arrays.asList(label + "13800000001", label + "13900000011", label + "13900000012"), Screens.texts(phones, R.id.tv_phone));

        Screens.search(detail.findViewById(R.id.sl_search), "13900000012");
        Screens.waitFor("one phone", () -> Screens.texts(phones, R.id.tv_phone).equals(Arrays.asList(label + "13900000012")));
        // Resend asks for confirmation first, which Screens.confirm accepts. The store then shows
        // a resendCount of 1 for that mobile's code.
        Screens.tap(phones.getChildAt(0).findViewById(R.id.iv_resend));
        Screens.confirm();
        Screens.waitFor("resent", () -> app.getString(R.string.toast_resendSuccess).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject code = backend.server.store().find("codes", "mobile", "13900000012");
        assertEquals(1, code.get("resendCount").getAsInt());

        // A code the server no longer knows is refused with its message.
        backend.server.store().table("codes").remove(code);
        // The same row is resent after its code has been taken out of the "codes" table.
        Screens.tap(phones.getChildAt(0).findViewById(R.id.iv_resend));
        Screens.confirm();
        Screens.waitFor("refusal", () -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unlimitedIdentityCouponIsSentBeyondItsIssueAndItsCodeUsedAgain() throws Exception {
        // VIP身份券 as CreateCoupon stores it with unlimited issue and unlimited uses.
        JsonObject coupon = backend.server.store().find("coupons", "id", "103");
        coupon.addProperty("issueSum", 0);
        coupon.addProperty("balanceSum", 0);
        coupon.addProperty("issueSum_restrict", 1);
        coupon.addProperty("scanAvailableNum", 0);
        coupon.addProperty("scanAvailableNum_restrict", 1);
        SendActivity send = Robolectric.setupActivity(SendActivity.class);
        RecyclerView all = rows(send, 0);
        Screens.waitFor("coupons", () -> Screens.texts(all, R.id.tv_name).size() == 3);
        // Row 2 is the third row, VIP身份券, the coupon edited above; its issue sum of 0 does not
        // stop the two sends.
        Screens.tap(all.getChildAt(2).findViewById(R.id.iv_send));
        View dialog = phoneDialog(send).getView();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13900000021, 13900000022");
        Screens.tap(dialog.findViewById(R.id.btn_send));
        Screens.waitFor("server's answer", () -> "发送成功2条".equals(ShadowToast.getTextOfLatestToast()));
        // A new send screen reloads the list from the server. Its third row's sent count therefore
        // reads the sendNum label plus 2.
        RecyclerView again = rows(Robolectric.setupActivity(SendActivity.class), 0);
        Screens.waitFor("sent count", () -> Screens.texts(again, R.id.tv_sendNumR).size() == 3);
        assertEquals(app.getString(R.string.sendNum) + 2, Screens.texts(again, R.id.tv_sendNumR).get(2));

        // Takes the code sent to one of the two phones and redeems it twice through the typed-code
        // flow. The remaining-times text is recorded before each use.
        String code = backend.server.store().find("codes", "mobile", "13900000022").get("assistCode").getAsString();
        java.util.List<String> timesLeft = new java.util.ArrayList<>();
        for (int use = 0; use < 2; use++) {
            mar114.com.marsmobileclient.ui.activity.CodeResultActivity result = VoucherTest.verified(code).get();
            timesLeft.add(((TextView) result.findViewById(R.id.tv_remainingTimes)).getText().toString());
            Screens.tap(result.findViewById(R.id.btn_use));
            Screens.waitFor("success", () -> "核销成功".equals(VoucherTest.alert()));
            Screens.confirm();
        }
        assertEquals("uses of an unlimited code leave its times as they were", timesLeft.get(0), timesLeft.get(1));
    }

    @Test
    public void failedPhoneListShowsErrorAndTapRetries() throws Exception {
        // Adds 20 copies of the first code with mobiles "13900000010" to "13900000029". That gives
        // coupon 101 a first page of 20 phones and a second page of 1, as the waits below expect.
        JsonArray codes = backend.server.store().table("codes");
        for (int i = 10; i < 30; i++) {
            JsonObject copy = codes.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("mobile", "139000000" + i);
            codes.add(copy);
        }
        String server = HttpJsonUtils.getBaseUrl();
        // Appending "nowhere/" to the base URL makes the list request fail, so the empty view
        // shows the empty_error text in its first child.
        HttpJsonUtils.setBaseUrl(server + "nowhere/");
        Intent intent = new Intent(app, ActivityDetailActivity.class).putExtra("couponId", "101");
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        View empty = detail.findViewById(R.id.empty);
        Screens.waitFor("error view", () -> app.getString(R.string.empty_error).equals(((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString()));

        HttpJsonUtils.setBaseUrl(server);
        // With the base URL restored, tapping the empty view asks again. The first page of 20
        // arrives and the empty view is hidden.
        Screens.tap(empty);
        RecyclerView phones = ((PullLoadMoreRecyclerView) detail.findViewById(R.id.rv)).getRecyclerView();
        Screens.waitFor("phones after retry", () -> phones.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, empty.getVisibility());

        // A failed second page is asked for again by the next load-more.
        Screens.failNextPage(phones);
        phones.scrollBy(0, 100000);
        // 21 is the first page of 20 plus the one remaining phone.
        Screens.waitFor("second page", () -> phones.getAdapter().getItemCount() == 21);
    }
}
