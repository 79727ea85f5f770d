package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageVerifyVoucher implements Serializable {


    /**
     * data : {"msg":"游戏规则最多分享券","couponname":"测试分享","assistCode":"gell","sumMoney":"12.00","passwordType":"0 无密码  1 老密码 2动态密码","status":"00","balanceMoney":"100","couponType":"0 代金券  1,折扣券  2 身份券","couponId":"06","discountRate":"1","isPrint":1,"fdflag":"1 ","expire_Date":1455757985000,"amountflag":"1","effective_date":1453079585000}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageVerifyVoucher{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    /**
     * Data is a Serializable inner class. Serializing it also writes the enclosing
     * MessageVerifyVoucher, which is Serializable too.
     */
    public class Data implements Serializable{
        public final static String STATUS_SUCCESS = "00";
        public final static String STATUS_FAILURE = "01";

        public static final String TYPE_MONEY = "0";  //0 代金券
        public static final String TYPE_DISCOUNT = "1"; //1,折扣券
        public static final String TYPE_IDENTITY = "2"; //2 身份券

        public static final String PASSWORD_TYPE_NONE   = "0"; //0 无密码
        public static final String PASSWORD_TYPE_FIXED  = "1"; //1 固定密码
        public static final String PASSWORD_TYPE_RANDOM = "2"; //2 动态密码

        public static final int MONEY_COUPON_TYPE_ONE_TIMES         = 0; //0:一次性券
        public static final int MONEY_COUPON_TYPE_FIXED             = 1; //1:定额券
        public static final int MONEY_COUPON_TYPE_NOT_FIXED         = 2; //2:非定额券（即根据消费金额使用）

        /**
         * This equals Integer.MAX_VALUE, 2147483647, so no int balance_sum can exceed it.
         */
        public static final int BALANCE_SUM_MAX = Integer.MAX_VALUE;
        /**
         * msg : 游戏规则最多分享券
         * couponname : 测试分享
         * assistCode : gell
         * sumMoney : 12.00
         * passwordType : 0 无密码  1 老密码 2动态密码
         * status : 00
         * balanceMoney : 100
         * couponType : 0 代金券  1,折扣券  2 身份券
         * couponId : 06
         * discountRate : 1
         * isPrint : 1
         * fdflag : 1
         * expire_Date : 1455757985000
         * amountflag : 1
         * effective_date : 1453079585000
         */

        public String fdflag;
        /**
         * The sample fdflag is "1 " with a trailing space, so equals("1") on it is false.
         */
        public String amountflag;
        public String passwordType; //0 无密码  1 老密码 2动态密码
        public String couponType; //0 代金券  1,折扣券  2 身份券
        public String couponTypeName;
        public String status;
        public String mobile;
        public int isPrint;
        public String couponname;
        public String couponId;
        /**
         * balanceMoney and sumMoney are sent quoted in the sample ("100", "12.00") but held as
         * float.
         */
        public float balanceMoney; //0.00券面值
        public float sumMoney; //0.00支付金额
        public String discountRate;
        public String msg;

        public String smsContent;
        public float price;
        public String accountName;
        public String assistCode;
        public long effective_date;
        public long expire_Date;

        /**
         * An unset moneyCouponType stays 0, which is MONEY_COUPON_TYPE_ONE_TIMES.
         */
        public int moneyCouponType; //0:一次性券 1:定额券 2:非定额券（即根据消费金额使用）
        public int balance_sum;
        public float fixed_fee; //如果是定额券，定额手续费
    }
}
