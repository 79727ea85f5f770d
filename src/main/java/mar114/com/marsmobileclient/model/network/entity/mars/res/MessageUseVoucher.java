/*
 * Holds a reply with a status, print settings and printList, an ordered list of title/value pairs,
 * so printable lines arrive as data rather than as fixed fields.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageUseVoucher implements Serializable {


    /**
     * data : {"msg":"使用成功","status":"00","printList":[{"title":"券名","value":"测试使用券"},{"title":"消费金额","value":"138.00"},{"title":"优惠金额","value":"2.00"},{"title":"实付金额","value":"136.00"},{"title":"打印小票内容","value":"百度知道，你就是一个小时"},{"title":"备注","value":"消费成功的话，使用微信支付"},{"title":"操作员","value":""},{"title":"合作点","value":""}],"printCount":2,"isPrint":1}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageUseVoucher{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        /**
         * Text compare, so only "00" exactly counts as success.
         */
        public final static String STATUS_SUCCESS = "00";
        /**
         * msg : 使用成功
         * status : 00
         * printList : [{"title":"券名","value":"测试使用券"},{"title":"消费金额","value":"138.00"},{"title":"优惠金额","value":"2.00"},{"title":"实付金额","value":"136.00"},{"title":"打印小票内容","value":"百度知道，你就是一个小时"},{"title":"备注","value":"消费成功的话，使用微信支付"},{"title":"操作员","value":""},{"title":"合作点","value":""}]
         * printCount : 2
         * isPrint : 1
         */

        public String msg;
        public String status;
        /**
         * printCount and isPrint are ints, sample 2 and 1; both stay 0 if their keys are absent.
         */
        public int printCount;
        public String couponname;
        public int isPrint;
        /**
         * Keeps the order received, so iterate it as-is to print lines in sequence; values are
         * text, e.g. "138.00", parsed only if used as numbers.
         */
        public ArrayList<PrintContent> printList;

        public class PrintContent {
            /**
             * title : 券名
             * value : 测试使用券
             */

            public String title;
            public String value;
        }
    }
}
