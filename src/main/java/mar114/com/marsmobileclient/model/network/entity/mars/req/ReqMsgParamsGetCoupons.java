/*
 * Paged coupon list query filtered by store org id, type, free flag and name. Every value,
 * including the page numbers, is a String.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsGetCoupons implements Serializable {
    /**
     * TYPE_ALL is null, so passing it leaves couponType null, which is the same as a field that
     * was never set.
     */
    public static final String TYPE_ALL=null;
    public static final String TYPE_MONEY="0";
    public static final String TYPE_DISCOUNT="1";
    public static final String TYPE_IDENTITY="2";
    public String org_id;
    public String page;//需要查询的页数
    public String pageSize;//每页返回条数
    public String couponType;//优惠券类型
    public String isFree;//是否免单
    public String couponName;// 优惠券名称
    /**
     * sendType is not a constructor argument and stays null until it is assigned directly.
     */
    public String sendType;//发送范围：1自己，2联盟

    public ReqMsgParamsGetCoupons(String org_id, String page, String pageSize, String couponType, String isFree, String couponName) {
        this.org_id = org_id;
        this.page = page;
        this.pageSize = pageSize;
        this.couponType = couponType;
        this.isFree = isFree;
        this.couponName = couponName;
    }
}
