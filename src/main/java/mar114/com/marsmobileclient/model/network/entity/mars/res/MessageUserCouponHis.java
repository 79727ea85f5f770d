/*
 * Holds a reply whose data has a count Number, a message and marConsumeLogList of UseInfo rows.
 * Each UseInfo carries a result string tested against RESULT_SUCCESS or RESULT_FAILURE and an int
 * couponType tested against the int TYPE_ constants, alongside int amounts and long date bounds.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageUserCouponHis implements Serializable {
    /**
     * Number : 4
     * marConsumeLogList : [{"autoId":"79","code_id":"15122826481626428983","secret_type":"3","balanceSum":1000,"price":10,"discountRate":"1","couponName":"12月28日使用判断","couponId":"15122800000019","consume_fee":"0","couponType":0,"create_date":"2015-12-28 15:02:28","couponSource":"","assistCode":"7be36d8e","moneyCouponType":0,"applyBeginDate":1451232000000,"applyEndDate":2130710399000},{"autoId":"68","code_id":"15122822072866314850","secret_type":"3","balanceSum":12,"price":10,"discountRate":"1","couponName":"12月28日使用判断","couponId":"15122800000018","consume_fee":"0","couponType":0,"create_date":"2015-12-28 14:06:07","couponSource":"","assistCode":"7be36d8e","moneyCouponType":0,"applyBeginDate":1451232000000,"applyEndDate":2130739199000},{"autoId":"57","code_id":"15122816455290971952","secret_type":"3","balanceSum":32,"price":100,"discountRate":"1","couponName":"12月28日使用判断","couponId":"15122800000017","consume_fee":"0","couponType":0,"create_date":"2015-12-28 13:11:22","couponSource":"","assistCode":"7be36d8e","moneyCouponType":0,"applyBeginDate":1451232000000,"applyEndDate":2130739199000},{"autoId":"32","code_id":"15122720182762269358","secret_type":"3","balanceSum":999986,"price":100,"discountRate":"1","couponName":"现金券测试","couponId":"15122200000001","consume_fee":"0","couponType":0,"create_date":"2015-12-27 10:32:38","couponSource":"","assistCode":"0bb99957","moneyCouponType":0,"applyBeginDate":1451232000000,"applyEndDate":2130710399000}]
     */

    public Data data;

    @Override
    public String toString() {
        return "MessageUserCouponHis{" +
                "data=" + data +
                '}';
    }

    public class Data {
        /**
         * Number is capitalized to match the sample key; the sample shows 4 with four rows, but
         * nothing here ties it to marConsumeLogList.size().
         */
        public int Number;
        public String msg;
        public ArrayList<UseInfo> marConsumeLogList;

        public class UseInfo {

            /**
             * Int codes for couponType; an unset couponType stays 0 and reads as TYPE_MONEY.
             */
            public final static int TYPE_MONEY = 0;
            public final static int TYPE_DISCOUNT = 1;
            public final static int TYPE_IDENTITY = 2;

            /**
             * result is text, so "0" and "-1" match by equals only; any other value, or null, is
             * neither success nor failure.
             */
            public final static String RESULT_SUCCESS = "0";
            public final static String RESULT_FAILURE = "-1";

            /**
             * autoId : 79
             * code_id : 15122826481626428983
             * secret_type : 3 "0":不需要密码 "1":除输入手机号码之外，还需要输入4位合作点密码 "2":该券在玩家点击分享时产生随机6位密码
                                 "3":验证不通过
             * balanceSum : 1000
             * price : 10
             * discountRate : 1
             * couponName : 12月28日使用判断
             * couponId : 15122800000019
             * consume_fee : 0
             * couponType : 0//0:money,1:discount,2:identity,3:no(自定义 为了扩展不通用)
             * create_date : 2015-12-28 15:02:28
             * couponSource :
             * assistCode : 7be36d8e
             * moneyCouponType : 0
             * applyBeginDate : 1451232000000
             * applyEndDate : 2130710399000
             */

            public String id;
            public String result;
            public String assistCode;
            public String couponName;
            public int couponType;
            /**
             * String twin of the int couponType; nothing here keeps the two in step.
             */
            public String coupon_type;
            public int issueSum;
            /**
             * balanceSum, price and issueSum are ints, usable without parsing; the sample's
             * largest balanceSum, 999986, is well inside int range.
             */
            public int balanceSum;
            public int price;
            /**
             * scanNum is not in the sample; unset, it stays 0.
             */
            public int scanNum;
            /**
             * long because sample applyEndDate 2130710399000 exceeds int range.
             */
            public long applyBeginDate;
            public long applyEndDate;
            /**
             * fixedFee is text and absent from the sample, so it can be null.
             */
            public String fixedFee;
            public int moneyCouponType;
            /**
             * discountRate is text, sample "1"; parse it before multiplying.
             */
            public String discountRate;
            public String smsContent;
        }
    }
}
