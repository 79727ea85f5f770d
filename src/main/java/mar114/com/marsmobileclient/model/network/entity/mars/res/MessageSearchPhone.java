/*
 * Holds a reply whose data has a message and sendList of CouponInfo rows. Unlike
 * MessageSearchCreateCouponLog, nearly every CouponInfo field is a String, including couponType
 * and price, so all its constants are Strings compared with equals. expireDate alone is a long,
 * while effectiveDate stays a String because the sample sends it quoted.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSearchPhone implements Serializable {


    /**
     * data : {"sendList":[{"accountOneName":"合作点名称","id":"0","accountName":"总负责人","price":"0","couponType":"1","couponName":"冬日暖心券","createDate":"1970-01-01","expireDate":1452623999000,"effectiveDate":"1451577600000","smsContent":"微信订阅号：魔力测试，发送MAR游戏，付款MAR奖励购买，1天到账。更多钱进“我的广场-我的MAR-群赚”找同伴一起赚钱。","status":"2","state":"0","isIssueVsins":0,"smsType":"3","isFree":"1","tcodeId":"151229050214166488","assistCode":"914eea23"},{"accountOneName":"合作点名称","id":"0","accountName":"总负责人","price":"0","couponType":"1","couponName":"冬日暖心券","createDate":"1970-01-01","expireDate":1452623999000,"effectiveDate":"1451577600000","smsContent":"微信订阅号：魔力测试，发送MAR游戏，付款MAR奖励购买，1天到账。更多钱进“我的广场-我的MAR-群赚”找同伴一起赚钱。","status":"2","state":"0","isIssueVsins":0,"smsType":"3","isFree":"1","tcodeId":"151229050101234608","assistCode":""}],"msg":"获取成功"}
     * text : success
     */

    public Data data;
    public String text;

    public class Data {
        /**
         * sendList : [{"accountOneName":"合作点名称","id":"0","accountName":"总负责人","price":"0","couponType":"1","couponName":"冬日暖心券","createDate":"1970-01-01","expireDate":1452623999000,"effectiveDate":"1451577600000","smsContent":"微信订阅号：魔力测试，发送MAR游戏，付款MAR奖励购买，1天到账。更多钱进“我的广场-我的MAR-群赚”找同伴一起赚钱。","status":"2","state":"0","isIssueVsins":0,"smsType":"3","isFree":"1","tcodeId":"151229050214166488","assistCode":"914eea23"},{"accountOneName":"合作点名称","id":"0","accountName":"总负责人","price":"0","couponType":"1","couponName":"冬日暖心券","createDate":"1970-01-01","expireDate":1452623999000,"effectiveDate":"1451577600000","smsContent":"微信订阅号：魔力测试，发送MAR游戏，付款MAR奖励购买，1天到账。更多钱进“我的广场-我的MAR-群赚”找同伴一起赚钱。","status":"2","state":"0","isIssueVsins":0,"smsType":"3","isFree":"1","tcodeId":"151229050101234608","assistCode":""}]
         * msg : 获取成功
         */

        public String msg;
        public ArrayList<CouponInfo> sendList;

        public class CouponInfo {

            /**
             * String codes for couponType, which is text here; "1" equals TYPE_DISCOUNT, as in the
             * sample rows.
             */
            public final static String TYPE_MONEY = "0";
            public final static String TYPE_DISCOUNT = "1";
            public final static String TYPE_IDENTITY = "2";


            /**
             * Compare with equals: == on Strings tests references and can miss equal text.
             */
            public final static String TYPE_NOT_SEND_WECHAT = "0";
            public final static String TYPE_SEND_WECHAT = "1";
            /**
             * status and state share literals: "0" is TYPE_STATUS_WAIT on status but
             * TYPE_STATE_ONLINE on state, so check which field is being read first.
             */
            public final static String TYPE_STATUS_NO = "2";
            public final static String TYPE_STATUS_PASS = "1";
            public final static String TYPE_STATUS_WAIT = "0";
            public final static String TYPE_STATE_OFFLINE = "1";
            public final static String TYPE_STATE_ONLINE = "0";
            /**
             * Codes for smsType, compared as text; a value with no constant, such as the sample's
             * "3", equals neither.
             */
            public final static String TYPE_SMS_MARKETING = "1";
            public final static String TYPE_SMS_NOT_MARKETING = "2";

            /**
             * accountOneName : 合作点名称
             * id : 0
             * accountName : 总负责人
             * price : 0
             * couponType : 1
             * couponName : 冬日暖心券
             * createDate : 1970-01-01
             * expireDate : 1452623999000
             * effectiveDate : 1451577600000
             * smsContent : 微信订阅号：魔力测试，发送MAR游戏，付款MAR奖励购买，1天到账。更多钱进“我的广场-我的MAR-群赚”找同伴一起赚钱。
             * status : 2
             * state : 0
             * isIssueVsins : 0
             * smsType : 3 2:营销短信，3:非营销短信，4:微信,//表示该券状态是0:待开始，1:已开始,2:已结束, 5:等待审核，6:拒绝发券
             * isFree : 1
             * tcodeId : 151229050214166488
             * assistCode : 914eea23
             */

            public String accountOneName;
            /**
             * id is a String even though the sample is numeric, so compare ids with equals.
             */
            public String id;
            public String accountName;
            /**
             * price is text here, sample "0", so parse it before arithmetic; a non-numeric value
             * fails at that parse.
             */
            public String price;
            public String couponId;
            public String couponType;
            public String couponName;
            public String createDate;
            /**
             * long, sample 1452623999000, beyond int range; effectiveDate's sample is also a
             * 13-digit number but quoted, so it is a String and needs Long.parseLong before
             * comparing with this.
             */
            public long expireDate;
            public String effectiveDate;
            public String smsContent;
            public String status;
            public String state;
            public String isIssueVsins;
            public String smsType;
            public String isFree;
            public String tcodeId;
            public String assistCode;
            /**
             * mobile and couponId are not in the sample rows; they stay null unless a payload
             * sends them.
             */
            public String mobile;
        }
    }
}
