/*
 * Parameters for taking a coupon offline, identified only by its couponId.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsOffline implements Serializable {
    public String couponId;

    public ReqMsgParamsOffline(String couponId) {
        this.couponId = couponId;
    }
}
