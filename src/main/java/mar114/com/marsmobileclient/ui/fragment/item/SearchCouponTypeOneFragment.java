/*
 * Created-coupon search tab that requests only TYPE_DISCOUNT coupons and reports status 2;
 * everything else comes from SearchCouponFragment.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;

public class SearchCouponTypeOneFragment extends SearchCouponFragment {
    @Override
    protected String getType() {
        return ReqMsgParamsSearchCreateCouponLog.TYPE_DISCOUNT;
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
