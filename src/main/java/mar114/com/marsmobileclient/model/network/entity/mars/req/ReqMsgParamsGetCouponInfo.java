/*
 * Parameters for looking up one coupon's details by autoId and couponId, both set by the
 * constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsGetCouponInfo implements Serializable {
    public String autoId;
    public String couponId;

    public ReqMsgParamsGetCouponInfo(String autoId, String couponId) {
        this.autoId = autoId;
        this.couponId = couponId;
    }
}
