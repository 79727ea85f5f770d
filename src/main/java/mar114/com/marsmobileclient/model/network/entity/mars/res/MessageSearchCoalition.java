/*
 * Holds a reply in which data offers two lists, rawResult and couponLogList, of the same RawResult
 * type, so RawResult merges the fields either list may carry; a field whose key a row lacks keeps
 * its Java default.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSearchCoalition implements Serializable {

    public Data data;

    public class Data {

        public ArrayList<RawResult> rawResult;
        public ArrayList<RawResult> couponLogList;
        public String msg;

        public class RawResult {

            /**
             * Int codes matching couponType; the String coupon_type field needs string comparison
             * instead.
             */
            public final static int TYPE_MONEY = 0;
            public final static int TYPE_DISCOUNT = 1;
            public final static int TYPE_IDENTITY = 2;
            /**
             * "coupon_type":"3",
             "create_date":"1970-01-01 08:00:00",
             "accountName":"",
             "sms_content":"sms_contentsms_contentsms_" ,
             "assist_code":"ae632547",
             "consume_fee":30000,
             "effectiveDate":1463561678000,
             "expireDate":1466043022000,
             "secret_type":"1",
             "couponName":"怪兽券30000",
             "autoId":"151",
             "isIssueOnly":"0",
             "couponId":"16052200000010"
             */
            public int consume_fee;
            public String coupon_type;
            public String create_date;
            /**
             * long because sample values such as 1463561678000 exceed int range; expireDate
             * follows the same reason.
             */
            public long effectiveDate;
            public long expireDate;
            public String secret_type;
            public String sms_content;
            public String assist_code;
            public String accountName;

            /**
             * sendCount : 3000 张
             * useCount : 2
             * userCount : 2
             * creatDate :
             * couponSource :
             * moneyCouponType : 0
             * couponName :
             * couponId : 15122200000029
             * accountName :
             * couponType : 0
             */
            public String autoId;
            public String result;
            public String sendCount;
            public String useCount;
            public String userCount;
            public String couponSource;
            /**
             * Int form beside the String coupon_type; nothing here keeps them in step.
             */
            public int couponType;
            public String couponId;
            public String couponName;

            /**
             * Neither sample above shows these coalition fields, so they stay null when a row
             * lacks them.
             */
            public String coalitionId;
            public String coalitionName;
        }
    }
}
