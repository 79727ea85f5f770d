package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsSearchSendLog implements Serializable {
    /**
     * Null marks all types in this class.
     */
    public static final String ALL=null;
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";


    public String couponType;//优惠券类型
    /**
     * Not set by the constructor; assign it after construction, or it stays null.
     */
    public String keyword=null;//手机号
    /**
     * The day (yyyy-MM-dd) the coupons were sent; not set by the constructor either.
     */
    public String date;
    public String orgId;
    public String page;//需要查询的页数
    public String pageSize;//每页返回条数

    public ReqMsgParamsSearchSendLog(String couponType, String orgId, String page, String pageSize) {
        this.couponType = couponType;
        this.orgId = orgId;
        this.page = page;
        this.pageSize = pageSize;
    }
}
