/*
 * Paged lookup of coalition sends to a phone number, narrowed by merchant, autoId, couponId and
 * differenceId. The constructor sets all seven fields in their declared order.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsSearchCoalitionSentPhone implements Serializable {
    /**
     * Here ALL is "-1", unlike the empty string or null that other request classes use for all
     * types.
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

    public ReqMsgParamsSearchCoalitionSentPhone(String merchantId, String autoId, String phone, String couponId, String startIndex, String maxRow, String differenceId) {
        this.merchantId = merchantId;
        this.autoId = autoId;
        this.phone = phone;
        this.couponId = couponId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.differenceId = differenceId;
    }
}
