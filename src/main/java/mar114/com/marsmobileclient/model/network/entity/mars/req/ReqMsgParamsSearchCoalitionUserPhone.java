/*
 * Paged lookup of a coalition user's coupons by phone number, narrowed by merchant, autoId,
 * couponId and differenceId. All seven fields are set by one constructor in their declared order.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsSearchCoalitionUserPhone implements Serializable {
    /**
     * ALL is "-1" here, whereas the coalition coupon and send-log searches use the empty string
     * for all types.
     */
    public static final  String ALL="-1";
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";

    public String merchantId;
    public String autoId;
    public String phone;
    public String couponId;
    public String startIndex;
    public String maxRow;
    public String differenceId;

    public ReqMsgParamsSearchCoalitionUserPhone(String merchantId, String autoId, String phone, String couponId, String startIndex, String maxRow, String differenceId) {
        this.merchantId = merchantId;
        this.autoId = autoId;
        this.phone = phone;
        this.couponId = couponId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.differenceId = differenceId;
    }
}
