/*
 * Holds a reply listing created coupons: data has a message and coupnList of CouponInfo rows.
 * CouponInfo mixes int fields (couponType, price, issueSum, balanceSum, moneyCouponType) with
 * String status-like fields, and its constants come in matching kinds: int TYPE_ codes for
 * couponType and String codes for the others, compared with equals. Several String codes share one
 * literal, so a code only has a meaning next to the field it is checked against.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSearchCreateCouponLog implements Serializable {


    /**
     * data : {"coupnList":[{"autoId":"96","merchantId":"300004","couponId":"16012100000010","couponType":0,"discountRate":"0","couponName":"海东青连","price":1000,"isIssueOnly":1,"issueSum":2000,"balanceSum":2000,"applyBeginDate":1453305600000,"applyEndDate":2130710399000,"accountName":"Android"},{"autoId":"78","merchantId":"300004","couponId":"15122800000017","couponType":1,"discountRate":"0.9","couponName":"测试折扣9折","price":0,"isIssueOnly":0,"issueSum":120,"balanceSum":111,"applyBeginDate":1451232000000,"applyEndDate":1451491199000,"accountName":"Android"}],"msg":"获取成功"}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageSearchCreateCouponLog{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        /**
         * coupnList : [{"autoId":"96","merchantId":"300004","couponId":"16012100000010","couponType":0,"discountRate":"0","couponName":"海东青连","price":1000,"isIssueOnly":1,"issueSum":2000,"balanceSum":2000,"applyBeginDate":1453305600000,"applyEndDate":2130710399000,"accountName":"Android"},{"autoId":"78","merchantId":"300004","couponId":"15122800000017","couponType":1,"discountRate":"0.9","couponName":"测试折扣9折","price":0,"isIssueOnly":0,"issueSum":120,"balanceSum":111,"applyBeginDate":1451232000000,"applyEndDate":1451491199000,"accountName":"Android"}]
         * msg : 获取成功
         */

        public String msg;
        public ArrayList<CouponInfo> coupnList;

        public class CouponInfo implements Serializable {


            /**
             * Int codes for couponType; a couponType never set stays 0 and reads as TYPE_MONEY.
             */
            public final static int TYPE_MONEY = 0;
            public final static int TYPE_DISCOUNT = 1;
            public final static int TYPE_IDENTITY = 2;


            /**
             * Compare these String codes with equals; == on Strings compares references and can
             * fail even for equal text.
             */
            public final static String TYPE_NOT_SEND_WECHAT = "0";
            public final static String TYPE_SEND_WECHAT = "1";
            /**
             * TYPE_STATUS_WAIT and TYPE_STATE_ONLINE are both "0", so a bare "0" means waiting
             * only when read from status and online only when read from state.
             */
            public final static String TYPE_STATUS_NO = "2";
            public final static String TYPE_STATUS_PASS = "1";
            public final static String TYPE_STATUS_WAIT = "0";
            public final static String TYPE_STATE_OFFLINE = "1";
            public final static String TYPE_STATE_ONLINE = "0";
            /**
             * Codes for smsType, a String field, matched with equals.
             */
            public final static String TYPE_SMS_MARKETING = "1";
            public final static String TYPE_SMS_NOT_MARKETING = "2";

            /**
             * autoId : 96
             * merchantId : 300004
             * couponId : 16012100000010
             * couponType : 0
             * discountRate : 0
             * couponName : 海东青连
             * price : 1000
             * isIssueOnly : 1
             * issueSum : 2000
             * balanceSum : 2000
             * applyBeginDate : 1453305600000
             * applyEndDate : 2130710399000
             * accountName : Android
             * shopNames : []
             * smsContent :
             * cashFee : 0
             * isFree : 0
             * weChatTriger : 0
             * state : 1
             * isIssueVsins : 0
             * status : 0//0:表示待审核，1:表示已审核通过，2:表示即将到审核时间，3:表示审核不通过
             * smsType : 2//1:营销，2:非营销
             * expireDate : 1464595200000
             * effectiveDate : 1464096000000
             * orgName :
             * couponNo:"券码”
             */

            public String discountRate;
            public String autoId;
            public String couponId;
            public String couponName;
            /**
             * int here, unlike the String couponType in MessageSearchPhone, so the int TYPE_
             * constants apply.
             */
            public int couponType;
            public String isIssueVsins;
            public String state;
            /**
             * issueSum and balanceSum are ints and can be subtracted directly, e.g. 120 - 111 = 9
             * for the second sample row.
             */
            public int balanceSum;
            public int issueSum;
            public int price;
            /**
             * long because sample applyEndDate 2130710399000 exceeds int range; expireDate and
             * effectiveDate share the type.
             */
            public long applyBeginDate;
            public long applyEndDate;
            public long expireDate;
            public long effectiveDate;
            public String orgName;
            public String status;
            public String smsContent;
            /**
             * cashFee, isFree and fixedFee are Strings even when they look numeric, so parse
             * before arithmetic.
             */
            public String cashFee;
            public String isFree;
            public String fixedFee;
            public String smsType;
            public int moneyCouponType;
            /**
             * One entry per shop name, in the order received.
             */
            public ArrayList<String> shopNames;
        }

    }
}
