/*
 * Sets up the discount coupon summary: it asks the inherited dataLoader for summary code "1" and
 * sets the screen title to the discount-voucher text.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.widget.TextView;

import mar114.com.marsmobileclient.R;

public class SearchClassificationDiscountActivity extends SearchSummaryActivity {
    @Override
    protected void initHomeViews() {
        dataLoader.loadCouponSummary("1");
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.discountVoucher));
    }
}
