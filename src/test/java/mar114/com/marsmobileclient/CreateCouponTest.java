/*
 * Drives the five-page coupon wizard against a fresh backend and checks what the server stored.
 * Helpers set the account ids that login would store, fill each page and tap its next button; the
 * confirm screen is built from the started intent and its result is passed back to the wizard by
 * hand. Tests cover a full create with an image, shop picking for a non-company account, and a
 * server refusal followed by back navigation.
 */
package mar114.com.marsmobileclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import mar114.com.marsmobileclient.global.ShopData;
import mar114.com.marsmobileclient.ui.activity.CreateConfirmActivity;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;
import mar114.com.marsmobileclient.ui.activity.SelectShopActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five-step wizard creates a coupon on the server; shops of a non-company account; a refusal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCouponTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * One application context serves the prefs, strings and the store of account ids.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private CreateNewActivity create;

    /** Opens the wizard for the account that login stored. */
    private void open(String orgId, String userId) {
        // The wizard reads these ids when it opens, so they must be set before setupActivity.
        GlobalPrefs.setOrgId(app, orgId);
        GlobalPrefs.setUserId(app, userId);
        create = Robolectric.setupActivity(CreateNewActivity.class);
    }

    private void type(int id, String text) {
        // Screens.idle runs first so that the field lookup follows the page changes of earlier
        // taps.
        Screens.idle();
        ((EditText) create.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        Screens.tap(create.findViewById(id));
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The basis page: name, amount 30 and SMS text, then next to the use page.
     */
    private void basis(String name) {
        type(R.id.et_couponName, name);
        type(R.id.et_amount, "30");
        type(R.id.et_smsContent, "满200可用");
        tap(R.id.btn_basisNext);
    }

    /** Use step (100 issued, unlimited use) and a 15-day period from today. */
    private void useAndPeriod() {
        type(R.id.et_issueSum, "100");
        tap(R.id.cb_scanUnlimited);
        tap(R.id.btn_useNext);
        tap(R.id.rb_customDay);
        type(R.id.et_period, "15");
        tap(R.id.btn_next);
    }

    /** Goes on from the image step and submits on the confirm screen; returns what it showed. */
    private String submit() {
        // Page 3 is the image step; its next button starts the confirm screen instead of turning
        // the page.
        tap(R.id.btn_imageNext);
        Intent started = shadowOf(create).getNextStartedActivity();
        CreateConfirmActivity confirm = Robolectric.buildActivity(CreateConfirmActivity.class, started).setup().get();
        Screens.tap(confirm.findViewById(R.id.btn_submit));
        // The confirm screen was built apart from the wizard, so its result code and intent are
        // handed back with receiveResult.
        shadowOf(create).receiveResult(started, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        return text(confirm, R.id.tv_summary);
    }

    @Test
    public void createsCouponWithImageThroughAllSteps() throws Exception {
        open("110000", "917");
        basis("新客立减30");
        // The company account used here does not show the shop picker.
        assertEquals(View.GONE, create.findViewById(R.id.tv_shops).getVisibility());
        useAndPeriod();
        tap(R.id.btn_pickImage);
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 4x4 PNG is written to a temp file and its bytes kept, then its file URI is returned as
        // the picked image.
        File png = File.createTempFile("coupon", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] image = Files.readAllBytes(png.toPath());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(submit().contains("新客立减30"));

        // Page 4 is the fifth and last, the finish page.
        Screens.waitFor("finish page", () -> create.vp.getCurrentItem() == 4);
        assertEquals(app.getString(R.string.create_waitAudit), text(create, R.id.tv_finish));
        JsonObject coupon = backend.server.store().find("coupons", "couponName", "新客立减30");
        assertEquals("110000", coupon.get("org_id").getAsString());
        assertEquals(30, coupon.get("price").getAsInt());
        assertEquals(100, coupon.get("issueSum").getAsInt());
        // The stored dates are in milliseconds; their gap divided by 86400000 and rounded gives
        // the 15 days entered.
        assertEquals(15, Math.round((coupon.get("applyEndDate").getAsLong() - coupon.get("applyBeginDate").getAsLong()) / 86400000.0));
        // New coupons are stored with auditStatus "0".
        assertEquals("0", coupon.get("auditStatus").getAsString());
        // The stored image must be the Base64 of the exact file bytes, so the picked file was
        // uploaded whole.
        assertEquals(Base64.getEncoder().encodeToString(image), coupon.get("image").getAsString());
        tap(R.id.btn_finish);
        assertTrue(create.isFinishing());
    }

    @Test
    public void nonCompanyAccountPicksShops() throws Exception {
        // isCompany false makes the shop picker appear; ShopData.shopInfos is static, so it is
        // reset before the wizard loads shops.
        SpUtil.putPreference(app, "globalVariable", "isCompany", false);
        ShopData.shopInfos = new ArrayList<>();
        // Adds 27 copies (S3 to S29); with the two shops stored before, the list reaches the 29
        // awaited below.
        for (int i = 3; i < 30; i++) {
            JsonObject shop = backend.server.store().table("shops").get(0).getAsJsonObject().deepCopy();
            shop.addProperty("shopId", "S" + i);
            backend.server.store().table("shops").add(shop);
        }
        open("110001", "918");
        Screens.waitFor("shops", () -> ShopData.shopInfos.size() == 29);
        basis("门店券");
        tap(R.id.tv_shops);
        Intent pick = shadowOf(create).getNextStartedActivity();
        SelectShopActivity select = Robolectric.buildActivity(SelectShopActivity.class, pick).setup().get();
        Screens.idle();
        RecyclerView shops = select.findViewById(R.id.rv);
        // Taps the second row, shop S2, to tick it.
        Screens.tap(shops.getChildAt(1));
        // Its row is used again for unticked shops further down and back.
        shops.scrollBy(0, 100000);
        // Scrolling down and back recycles the ticked row's view for other shops; only S2 may end
        // up picked.
        shops.scrollBy(0, -100000);
        Screens.tap(select.findViewById(R.id.btn_confirm));
        shadowOf(create).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("火星便利店 西门店", text(create, R.id.tv_shops));
        // The chosen shop ids reach the create parameters, not just the label.
        assertEquals(Collections.singletonList("S2"), create.couponParams.shoplist);
    }

    @Test
    public void refusalShowsServerMessageAndBackAsksOnFirstStep() throws Exception {
        open("110000", "917");
        // Next on an empty basis page is refused with the incomplete toast.
        tap(R.id.btn_basisNext);
        assertEquals(app.getString(R.string.toast_createIncomplete), ShadowToast.getTextOfLatestToast());
        // This name is refused by the server, which answers with its own message.
        basis("满100减20");
        useAndPeriod();
        submit();
        Screens.waitFor("refusal", () -> "消费券名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the wizard stays on the image page.
        assertEquals(3, create.vp.getCurrentItem());

        // Three backs step from page 3 down to page 0; back on the first page asks for
        // confirmation before finishing.
        for (int page = 3; page > 0; page--) create.onBackPressed();
        assertEquals(0, create.vp.getCurrentItem());
        create.onBackPressed();
        Screens.confirm();
        assertTrue(create.isFinishing());
    }
}
