/*
 * Holds a reply whose data has a message and marConsumeLogList of CouponInfo rows. Here couponType
 * holds text rather than a numeric code, so the TYPE_ constants are the same text as the sample
 * values and are compared with equals.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSearchScanned implements Serializable {

    /**
     * data : {"marConsumeLogList":[{"accountOneName":"","couponName":"灌娃娃们","couponType":"代金券","assistCode":"e80fe77f","effectiveDate":1451577600000,"expireDate":1452527232000},{"accountOneName":"合作点名称","couponName":"冬日暖心券","couponType":"代金券","assistCode":"","effectiveDate":1450368000000,"expireDate":1452623999000},{"accountOneName":"一角钱的","couponName":"测试测试","couponType":"代金券","assistCode":"c86ae1d1","effectiveDate":1447257600000,"expireDate":1590681599000}],"msg":"获取成功"}
     * text : success
     */

    public Data data;
    public String text;

    public class Data {
        /**
         * marConsumeLogList : [{"accountOneName":"","couponName":"灌娃娃们","couponType":"代金券","assistCode":"e80fe77f","effectiveDate":1451577600000,"expireDate":1452527232000},{"accountOneName":"合作点名称","couponName":"冬日暖心券","couponType":"代金券","assistCode":"","effectiveDate":1450368000000,"expireDate":1452623999000},{"accountOneName":"一角钱的","couponName":"测试测试","couponType":"代金券","assistCode":"c86ae1d1","effectiveDate":1447257600000,"expireDate":1590681599000}]
         * msg : 获取成功
         */

        public String msg;
        public ArrayList<CouponInfo> marConsumeLogList;

        public class CouponInfo {

            /**
             * Exact text match: any other wording or spacing equals none of these three.
             */
            public final static String TYPE_MONEY = "代金券";
            public final static String TYPE_DISCOUNT = "折扣券";
            public final static String TYPE_IDENTITY = "身份认证券";


            /**
             * code_id":"151228105819239286",
             * create_date:1451271499000,
             * coupon_fee":”5000”,
             * balance
             */
            public String mobile;
            public String smsContent;
            public String couponId;
            /**
             * Underscore keys sit beside camel-case twins (create_date/createDate,
             * assist_code/assistCode); each field fills only when its own key appears.
             */
            public String code_id;
            public String price;
            public String status;
            public String isFree;
            public String state;
            public String isIssueVsins;
            public String smsType;

            public long effectiveDate;
            public long expireDate;
            /**
             * create_date is a long, as in the note's 1451271499000, while createDate is a String;
             * they are separate fields and neither is converted into the other.
             */
            public long create_date;
            public String createDate;

            public String accountName;
            public String accountOneName;

            /**
             * balance and consume_fee are Strings, so parse before arithmetic; a non-numeric value
             * fails at that parse.
             */
            public String balance;
            public String assist_code;
            public String consume_fee;
            public String assistCode;
            public String couponName;
            public String couponType;
        }
    }
}
