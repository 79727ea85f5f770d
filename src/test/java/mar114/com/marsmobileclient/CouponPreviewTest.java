/*
 * Builds the preview screen straight from intent extras, one build per coupon type, and reads the
 * text and visibility of the value fields. No server is involved. A copied intent with the extra
 * fields of a sent coalition coupon checks the labels that change for that case.
 */
package mar114.com.marsmobileclient;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mar114.com.marsmobileclient.ui.activity.MarsPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The preview shows a coupon from the extras that the list rows send. */
@RunWith(RobolectricTestRunner.class)
public class CouponPreviewTest {

    /**
     * Every extra is set on each build; only couponType changes, so the hiding of fields depends
     * on the type alone.
     */
    private MarsPreviewActivity open(int couponType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarsPreviewActivity.class)
                .putExtra("couponName", "Spring sale").putExtra("couponType", couponType)
                .putExtra("price", 50).putExtra("moneyCouponType", 1).putExtra("fixedFee", "20")
                .putExtra("discountRate", "85").putExtra("issueSum", 100).putExtra("balanceSum", 40)
                .putExtra("applyBeginDate", "2026-01-01").putExtra("applyEndDate", "2026-02-01")
                .putExtra("smsContent", "Welcome");
        return Robolectric.buildActivity(MarsPreviewActivity.class, intent).setup().get();
    }

    private String text(MarsPreviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachCouponType() {
        MarsPreviewActivity money = open(0);
        // Each value text starts with a full-width colon, followed by the raw extra.
        assertEquals("：Spring sale", text(money, R.id.tv_nameR));
        // The money field shows the price extra (50) and the price field shows fixedFee (20), each
        // with the rmb suffix added.
        assertEquals("：50" + money.getString(R.string.rmb), text(money, R.id.tv_moneyR));
        assertEquals("：20" + money.getString(R.string.rmb), text(money, R.id.tv_priceR));
        assertEquals(View.VISIBLE, money.findViewById(R.id.tv_priceR).getVisibility());
        assertEquals("：100", text(money, R.id.tv_quantityR));
        assertEquals("：40", text(money, R.id.tv_balanceR));
        assertEquals("：Welcome", text(money, R.id.tv_descriptionR));

        MarsPreviewActivity discount = open(1);
        // For type 1 the discountRate "85" gets a percent sign and the money field is hidden.
        assertEquals("：85%", text(discount, R.id.tv_discountR));
        assertEquals(View.GONE, discount.findViewById(R.id.tv_moneyR).getVisibility());

        MarsPreviewActivity identity = open(2);
        // Type 2 shows the identity label and hides the discount field.
        assertEquals(identity.getString(R.string.voucherTypeIdentity), text(identity, R.id.tv_typeR));
        assertEquals(View.GONE, identity.findViewById(R.id.tv_discountR).getVisibility());

        // A coupon issued by sending, of a coalition.
        Intent sent = new Intent(identity.getIntent()).putExtra("quantityMode", 1).putExtra("coalitionName", "火星商圈联盟");
        MarsPreviewActivity issued = Robolectric.buildActivity(MarsPreviewActivity.class, sent).setup().get();
        assertEquals(issued.getString(R.string.voucher_send_num), text(issued, R.id.tv_quantityL));
        assertEquals(View.VISIBLE, issued.findViewById(R.id.tv_useTypeR).getVisibility());
        assertEquals("：火星商圈联盟", text(issued, R.id.tv_belongCoalitionR));

        // The exit icon finishes the screen.
        Screens.tap(identity.findViewById(R.id.iv_exit));
        assertTrue(identity.isFinishing());
    }
}
