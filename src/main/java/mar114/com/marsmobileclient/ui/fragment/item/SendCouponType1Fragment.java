/*
 * Narrows SendCouponListFragment to ReqMsgParamsGetCoupons.TYPE_DISCOUNT, copied into type in
 * onCreate, and returns 2 from getStatus().
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetCoupons;

public class SendCouponType1Fragment extends SendCouponListFragment {

    @Override
    protected String getType() {
        return ReqMsgParamsGetCoupons.TYPE_DISCOUNT;
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
