/*
 * Parameters for a coupon summary query filtered by coupon type, merchant and user. All three are
 * set in one constructor and printed by toString.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsCouponSummary implements Serializable {
    /**
     * ALL is the empty string, not null, so an all-types query still gives coupon_type a non-null
     * value. The other constants are the 0/1/2 type codes as Strings.
     */
    public static final  String ALL="";
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";

    public String coupon_type;
    public String merchantId;
    public String user;

    public ReqMsgParamsCouponSummary(String coupon_type, String merchantId, String user) {
        this.coupon_type = coupon_type;
        this.merchantId = merchantId;
        this.user = user;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsCouponSummary{" +
                "coupon_type='" + coupon_type + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
