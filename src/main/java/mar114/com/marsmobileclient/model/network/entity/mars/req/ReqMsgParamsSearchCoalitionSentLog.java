/*
 * Paged search of coalition send records, filtered by coupon type, date, merchant and keyword.
 * Paging uses a start index and a maximum row count, all set by the constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsSearchCoalitionSentLog implements Serializable {
    /**
     * As in the coalition coupon search, ALL is the empty string, while MONEY, DISCOUNT and
     * IDENTITY are the 0, 1 and 2 type codes.
     */
    public static final String ALL="";
    public static final String MONEY="0";
    public static final String DISCOUNT="1";
    public static final String IDENTITY="2";

    public String couponType;
    public String date;
    public String merchantId;
    public String startIndex;
    public String maxRow;
    public String keyword;

    public ReqMsgParamsSearchCoalitionSentLog(String couponType, String date, String merchantId, String startIndex, String maxRow, String keyword) {
        this.couponType = couponType;
        this.date = date;
        this.merchantId = merchantId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.keyword = keyword;
    }
}
