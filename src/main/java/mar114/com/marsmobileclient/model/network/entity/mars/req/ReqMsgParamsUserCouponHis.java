/*
 * Paged coupon history for a store org id, filtered by coupon type. The constructor takes orgId
 * first, which differs from the field order.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUserCouponHis implements Serializable {
    public static final String ALL=null;
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";


    public String couponType;//优惠券类型
    /**
     * date is not a constructor argument and remains null until it is assigned directly.
     */
    public String date;
    public String page;//需要查询的页数
    public String pageSize;//每页返回条数
    public String orgId;

    public ReqMsgParamsUserCouponHis(String orgId, String couponType, String page, String pageSize) {
        this.couponType = couponType;
        this.page = page;
        this.pageSize = pageSize;
        this.orgId = orgId;
    }
}
