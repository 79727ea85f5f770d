/*
 * Narrows SendCouponListFragment to ReqMsgParamsGetCoupons.TYPE_IDENTITY, copied into type in
 * onCreate, and returns 3 from getStatus().
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetCoupons;

public class SendCouponType2Fragment extends SendCouponListFragment {

    @Override
    protected String getType() {
        return ReqMsgParamsGetCoupons.TYPE_IDENTITY;
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
