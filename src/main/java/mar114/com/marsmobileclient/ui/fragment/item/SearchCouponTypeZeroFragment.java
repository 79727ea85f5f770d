/*
 * Created-coupon search tab that requests only TYPE_MONEY coupons and reports status 1; everything
 * else comes from SearchCouponFragment.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;

public class SearchCouponTypeZeroFragment extends SearchCouponFragment {
    @Override
    protected String getType() {
        return ReqMsgParamsSearchCreateCouponLog.TYPE_MONEY;
    }

    @Override
    protected int getStatus() {
        return 1;
    }
}
