/*
 * Scanned-coupon tab that requests only IDENTITY coupons and reports status 3; loading and binding
 * come from ScannedCouponFragment.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;

public class ScannedCouponTypeTwoFragment extends ScannedCouponFragment {
    @Override
    protected String getType() {
        return ReqMsgParamsUserCouponHis.IDENTITY;
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
