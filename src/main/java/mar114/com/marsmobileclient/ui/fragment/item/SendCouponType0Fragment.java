/*
 * Narrows SendCouponListFragment to ReqMsgParamsGetCoupons.TYPE_MONEY, copied into type in
 * onCreate, and returns 1 from getStatus().
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetCoupons;

public class SendCouponType0Fragment extends SendCouponListFragment {

    @Override
    protected String getType() {
        return ReqMsgParamsGetCoupons.TYPE_MONEY;
    }

    @Override
    protected int getStatus() {
        return 1;
    }

}
