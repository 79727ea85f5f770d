/*
 * Sets up the identity coupon summary: it asks the inherited dataLoader for summary code "2" and
 * sets the screen title to the identity-voucher text.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.widget.TextView;

import mar114.com.marsmobileclient.R;

public class SearchClassificationIdentityActivity extends SearchSummaryActivity {

    @Override
    protected void initHomeViews() {
        dataLoader.loadCouponSummary("2");
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.identityVoucher));

    }
}
