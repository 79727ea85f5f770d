/*
 * Holds the detail reply for one coupon: data wraps a status, a message and a single CouponInfo.
 * Two families of type constants exist: the outer int ones pair with the int fields coupon_type,
 * moneyCouponType and useType, while CouponInfo's String ones pair with the String field
 * couponType. Pick constants by the field's type, because String.equals given an int boxes it to
 * Integer and always returns false.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageGetCouponInfo implements Serializable {


    /**
     * data : {"status":"00","msg":"获取成功","couponInfo":{"couponId":"16022900000037","autoId":"87","merchantId":"101313","couponType":"1","discountRate":"0.9","couponName":"佛挡杀佛了","price":null,"couponSource":"","issueSum":"2000","balanceSum":"","applyBeginDate":1456329600000,"applyEndDate":1458748799000,"accountName":"","smsContent":"","sendCount":"","fixedFee":"0","trigerName":null,"coalitionId":null,"coalitionName":null,"couponSource":"","accountOneName":"","couponType":"0"}}
     * text : success
     */

    public static final int USE_TYPE_SELF         = 0;  //不通用
    /**
     * Values for useType; a useType never set keeps Java's default 0, equal to USE_TYPE_SELF, so
     * an unset field reads as not common.
     */
    public static final int USE_TYPE_COMMON       = 1;  //通用

    /**
     * Values for moneyCouponType; its default 0 equals MONEY_TYPE_DISPOSIBLE, so an unset field is
     * indistinguishable from that type.
     */
    public static final int MONEY_TYPE_DISPOSIBLE = 0;  //一次性券
    public static final int MONEY_TYPE_FIXED      = 1;  //定额券
    public static final int MONEY_TYPE_NOTFIXED   = 2;  //非定额券
    /**
     * Int codes for coupon_type; a coupon_type never set stays 0, equal to COUPON_TYPE_MONEY.
     */
    public static final int COUPON_TYPE_MONEY = 0;
    public static final int COUPON_TYPE_DISCOUNT = 1;
    public static final int COUPON_TYPE_IDENTITY = 2;

    public Data data;
    public String text;


    public class Data implements Serializable {
        /**
         * Compared with status as text, so only "00" exactly counts as success.
         */
        public final static String STATUS_SUCCESS = "00";
        /**
         * status : 00
         * msg : 获取成功
         * couponInfo : {"couponId":"16022900000037","autoId":"87","merchantId":"101313","couponType":"1","discountRate":"0.9","couponName":"佛挡杀佛了","price":null,"couponSource":"","issueSum":"2000","balanceSum":"","applyBeginDate":1456329600000,"applyEndDate":1458748799000,"accountName":"","smsContent":"","sendCount":"","fixedFee":"0","trigerName":null,"coalitionId":null,"coalitionName":null,"couponSource":"","accountOneName":"","couponType":"0"}
         */

        public String status;
        public String msg;
        public CouponInfo couponInfo;

        public class CouponInfo implements Serializable {

            /**
             * String codes for couponType, which is a String here; comparing it with the outer int
             * COUPON_TYPE_ constants through equals never matches.
             */
            public final static String TYPE_MONEY = "0";
            public final static String TYPE_DISCOUNT = "1";
            public final static String TYPE_IDENTITY = "2";
            /**
             * couponId : 16022900000037
             * autoId : 87
             * merchantId : 101313
             * couponType : 1  后端自定义，为0表示是普通现金券和定额券，为1表示折扣券，为2表示身份认证券，为3表示不通用券，这个字段可空
             * discountRate : 0.9
             * couponName : 佛挡杀佛了
             * price : null
             * couponSource :
             * issueSum : 2000
             * balanceSum :
             * applyBeginDate : 1456329600000
             * applyEndDate : 1458748799000
             * accountName :
             * smsContent :
             * sendCount :
             * fixedFee : 0
             * trigerName : null
             * coalitionId : null
             * coalitionName : null
             * couponSource :
             * accountOneName :
             * couponType : 0
             * coupon_type : 1  后端老数据 有的券没有字段 空
             */

            public int moneyCouponType;
            /**
             * Int twin of the String couponType; nothing here keeps the two in step.
             */
            public int coupon_type;
            public String couponId;
            public String autoId;
            public String merchantId;
            public String couponType;
            /**
             * Kept as a String, sample "0.9", so callers parse it before computing a discount.
             */
            public String discountRate;
            public String couponName;
            public String price;
            public String couponSource;
            public String issueSum;
            public String balanceSum;
            /**
             * long because sample values such as 1456329600000 exceed int's 2147483647 limit;
             * applyEndDate follows the same reason.
             */
            public long applyBeginDate;
            public long applyEndDate;
            public String accountName;
            public String smsContent;
            public String sendCount;
            public String fixedFee;
            public int tirggerType;
            public String trigerName;
            public String coalitionId;
            public String coalitionName;
            public String accountOneName;
            public int useType;

        }
    }
}
