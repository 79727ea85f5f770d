/*
 * Scanned-coupon tab that requests only MONEY coupons and reports status 1; loading and binding
 * come from ScannedCouponFragment.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;

public class ScannedCouponTypeZeroFragment extends ScannedCouponFragment {
    @Override
    protected String getType() {
        return ReqMsgParamsUserCouponHis.MONEY;
    }

    @Override
    protected int getStatus() {
        return 1;
    }
}
