/*
 * Paged query of redemptions for a mobile number and coupon id. The constructor takes all four
 * fields.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsSearchPhoneScanned implements Serializable {
    /**
     * ALL uses "-1" for all types, unlike the null or empty string used in other request classes.
     */
    public static final String ALL="-1";
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";
    public String mobile;
    public String couponId;
    public String page;//需要查询的页数
    public String pageSize;//每页返回条数

    public ReqMsgParamsSearchPhoneScanned(String mobile, String couponId, String page, String pageSize) {
        this.mobile = mobile;
        this.couponId = couponId;
        this.page = page;
        this.pageSize = pageSize;
    }
}
