/*
 * Paged history of a merchant's coalition coupons, filtered by coupon type and date. Paging uses a
 * start index and a maximum row count.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUserCoalitionCouponHis implements Serializable {
    /**
     * ALL is the empty string, so an all-types query gives couponType "" rather than null.
     */
    public static final String ALL="";
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";

    public String couponType;
    public String date;
    public String startIndex;
    public String maxRow;
    public String merchantId;

    public ReqMsgParamsUserCoalitionCouponHis(String couponType,  String date, String startIndex, String maxRow, String merchantId) {
        this.couponType = couponType;
        this.date = date;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.merchantId = merchantId;
    }
}
