/*
 * Created-coupon search tab that requests only TYPE_IDENTITY coupons and reports status 3;
 * everything else comes from SearchCouponFragment.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;

public class SearchCouponTypeTwoFragment extends SearchCouponFragment {
    @Override
    protected String getType() {
        return ReqMsgParamsSearchCreateCouponLog.TYPE_IDENTITY;
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
