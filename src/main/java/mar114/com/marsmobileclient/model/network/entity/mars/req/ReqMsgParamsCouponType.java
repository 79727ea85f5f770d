/*
 * Parameters for fetching coupon types. The only field is the merchant id, which the constructor
 * sets and toString prints.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsCouponType implements Serializable {
    public String merchantId;

    public ReqMsgParamsCouponType(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsCouponType{" +
                "merchantId='" + merchantId + '\'' +
                '}';
    }
}
