/*
 * Sets up the money coupon summary: it asks the inherited dataLoader for summary code "0" and sets
 * the screen title to the money-voucher text.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.widget.TextView;

import mar114.com.marsmobileclient.R;

public class SearchClassificationMoneyActivity extends SearchSummaryActivity {
    @Override
    protected void initHomeViews() {
        dataLoader.loadCouponSummary("0");
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.moneyVoucher));
    }
}
