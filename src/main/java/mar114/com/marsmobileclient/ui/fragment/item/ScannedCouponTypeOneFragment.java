/*
 * Scanned-coupon tab that requests only DISCOUNT coupons and reports status 2; loading and binding
 * come from ScannedCouponFragment.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;

public class ScannedCouponTypeOneFragment extends ScannedCouponFragment {
    @Override
    protected String getType() {
        return ReqMsgParamsUserCouponHis.DISCOUNT;
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
