/*
 * Holds a reply whose data carries a message and sendList of RawResult rows, each describing one
 * coupon with int amounts and long dates. couponType and moneyCouponType are ints compared with
 * RawResult's int TYPE_ constants, while sendCount, fixedFee, discountRate and id stay Strings.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSearchSendLog implements Serializable {

    /**
     * data : {"sendList":[{"autoId":"156","merchantId":"300007","couponId":"16022900000036","couponType":1,"discountRate":"0.8","couponName":"张三年后开","price":1000,"couponSource":"123232","issueSum":10000,"balanceSum":1000,"applyBeginDate":1456502400000,"applyEndDate":1457711999000,"accountName":"","smsContent":"","sendCount":"1000 张","fixedFee":"0"},{"autoId":"129","merchantId":"300007","couponId":"16022900000035","couponType":0,"discountRate":"0","couponName":"闪现几个测试","price":11,"couponSource":"111","issueSum":10000,"balanceSum":0,"applyBeginDate":1456502400000,"applyEndDate":1458748799000,"accountName":"","smsContent":"","sendCount":"2000 张","fixedFee":"0"},{"autoId":"96","merchantId":"300007","couponId":"16012100000010","couponType":0,"discountRate":"0","couponName":"海东青连","price":1000,"couponSource":"","issueSum":2000,"balanceSum":2000,"applyBeginDate":1453305600000,"applyEndDate":2130710399000,"accountName":"","smsContent":"","sendCount":"999990 张","fixedFee":"0"}]}
     */

    public Data data;

    public class Data {
        /**
         * sendList : [{"autoId":"156","merchantId":"300007","couponId":"16022900000036","couponType":1,"discountRate":"0.8","couponName":"张三年后开","price":1000,"couponSource":"123232","issueSum":10000,"balanceSum":1000,"applyBeginDate":1456502400000,"applyEndDate":1457711999000,"accountName":"","smsContent":"","sendCount":"1000 张","fixedFee":"0"},{"autoId":"129","merchantId":"300007","couponId":"16022900000035","couponType":0,"discountRate":"0","couponName":"闪现几个测试","price":11,"couponSource":"111","issueSum":10000,"balanceSum":0,"applyBeginDate":1456502400000,"applyEndDate":1458748799000,"accountName":"","smsContent":"","sendCount":"2000 张","fixedFee":"0"},{"autoId":"96","merchantId":"300007","couponId":"16012100000010","couponType":0,"discountRate":"0","couponName":"海东青连","price":1000,"couponSource":"","issueSum":2000,"balanceSum":2000,"applyBeginDate":1453305600000,"applyEndDate":2130710399000,"accountName":"","smsContent":"","sendCount":"999990 张","fixedFee":"0"}]
         */

        public String msg;
        public ArrayList<RawResult> sendList;

        public class RawResult {

            /**
             * Int codes for couponType; an unset couponType stays 0 and reads as TYPE_MONEY. The
             * sample rows hold 1 and 0.
             */
            public final static int TYPE_MONEY = 0;
            public final static int TYPE_DISCOUNT = 1;
            public final static int TYPE_IDENTITY = 2;
            /**
             * autoId : 156
             * merchantId : 300007
             * couponId : 16022900000036
             * couponType : 1
             * discountRate : 0.8
             * couponName : 张三年后开
             * price : 1000
             * couponSource : 123232
             * issueSum : 10000
             * balanceSum : 1000
             * applyBeginDate : 1456502400000
             * applyEndDate : 1457711999000
             * accountName :
             * smsContent :
             * sendCount : 1000 张
             * fixedFee : 0
             */

            public String id;
            public String merchantId;
            /**
             * int here, so == and switch work; the same name is a String in MessageSearchPhone.
             */
            public int couponType;
            /**
             * discountRate is text, e.g. "0.8"; Float.parseFloat turns it into 0.8f.
             */
            public String discountRate;
            public String couponName;
            /**
             * price, issueSum and balanceSum are ints; e.g. the first sample row gives issueSum
             * 10000 and balanceSum 1000, so their difference 9000 needs no parsing.
             */
            public int price;
            public String couponSource;
            public int issueSum;
            public int balanceSum;
            /**
             * long because sample values such as 1457711999000 exceed int's 2147483647.
             */
            public long applyBeginDate;
            public long applyEndDate;
            public String accountName;
            public String smsContent;
            /**
             * Text with a unit suffix in the sample, such as "1000 张", so Integer.parseInt on the
             * whole value throws NumberFormatException; strip the suffix first.
             */
            public String sendCount;
            /**
             * fixedFee is text ("0" in the sample); parse before arithmetic.
             */
            public String fixedFee;
            /**
             * moneyCouponType is absent from the sample; unset, it stays 0.
             */
            public int moneyCouponType;
        }
    }
}
