/*
 * Holds a coupon-list reply: data carries a status, a message and coupnList with one RawResult per
 * coupon, whose int couponType is matched against RawResult's int TYPE_ constants.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageGetCoupons implements Serializable {


    /**
     * data : {"status":"00","msg":"获取成功","coupnList":[{"id":"100907","couponType":0,"couponName":"多多","price":0,"couponSource":"多多","applyBeginDate":1458835200000,"applyEndDate":1459612799000,"accountName":"爱的","smsContent":"丶","sendCount":"0","fixedFee":"0"}]}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageGetCoupons{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }


    public class Data implements Serializable {
        /**
         * Text compare: only "00" exactly counts as success.
         */
        public static final String STATUS_SUCCESS = "00";
        /**
         * status : 00
         * msg : 获取成功
         * coupnList : [{"id":"100907","couponType":0,"couponName":"多多","price":0,"couponSource":"多多","applyBeginDate":1458835200000,"applyEndDate":1459612799000,"accountName":"爱的","smsContent":"丶","sendCount":"0","fixedFee":"0"}]
         */

        public String status;
        public String msg;
        public ArrayList<RawResult> coupnList;

        public class RawResult implements Serializable {
            /**
             * Int codes for couponType; a couponType never set keeps 0 and so reads as TYPE_MONEY.
             */
            public final static int TYPE_MONEY = 0;
            public final static int TYPE_DISCOUNT = 1;
            public final static int TYPE_IDENTITY = 2;
            /**
             * id : 100907
             * couponType : 0
             * couponName : 多多
             * price : 0
             * couponSource : 多多
             * applyBeginDate : 1458835200000
             * applyEndDate : 1459612799000
             * accountName : 爱的
             * smsContent : 丶
             * sendCount : 0
             * fixedFee : 0
             */

            public String id;
            public int couponType;
            public String couponName;
            /**
             * price, balanceSum and issueSum are ints, while sendCount and fixedFee stay Strings,
             * so only the former can go into arithmetic without parsing.
             */
            public int price;
            public String couponSource;
            /**
             * long because sample values such as 1458835200000 exceed int range.
             */
            public long applyBeginDate;
            public long applyEndDate;
            public String accountName;
            public String smsContent;
            public String sendCount;
            public String fixedFee;
            public int moneyCouponType;
            public int balanceSum;
            public int issueSum;
            /**
             * Kept as text, so parse it before computing with it.
             */
            public String discountRate;
            public String merchantId;
        }
    }
}
