/*
 * Paged search of coalition coupons by type, date, merchant and keyword. Paging is given as a
 * start index and a maximum row count rather than a page number, and all values are Strings.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsSearchCoalitionCoupon implements Serializable {
    //优惠券类型
    public static final String ALL="";
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";

    /**
     * Takes one of the constants above. Unlike classes whose ALL is null or "-1", ALL here is the
     * empty string.
     */
    public String couponType;
    public String date;
    public String merchantId;
    public String startIndex;
    public String maxRow;
    public String keyword;

    public ReqMsgParamsSearchCoalitionCoupon(String couponType, String date, String merchantId, String startIndex, String maxRow, String keyword) {
        this.couponType = couponType;
        this.date = date;
        this.merchantId = merchantId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.keyword = keyword;
    }
}
