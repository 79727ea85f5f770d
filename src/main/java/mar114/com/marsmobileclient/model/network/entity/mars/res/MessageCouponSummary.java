/*
 * Models a coupon summary reply: data holds a status, totals kept as strings, a merchant name and
 * a per-shop list. The nested toString methods chain through concatenation, so printing the outer
 * object prints every level down to each Shop.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageCouponSummary implements Serializable {


    /**
     * data : {"msg":"获取成功","status":"00","been_send":"","balance_sum":"","logSumCount":"","array":[{"logSum":"","shopName":""}]}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageCouponSummary{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        /**
         * msg : 获取成功
         * status : 00
         * been_send :
         * balance_sum :
         * logSumCount :
         * array : [{"logSum":"","shopName":""}]
         */

        public String msg;
        public String status;
        public String been_send;
        /**
         * Totals are Strings, so callers must parse them before arithmetic, and a non-numeric
         * value fails at that parse, not here.
         */
        public String balance_sum;
        public String logSumCount;
        /**
         * ArrayList.toString prints each Shop through Shop.toString, in list order; a null list
         * prints as null.
         */
        public ArrayList<Shop> array;
        public String merchant_name;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    ", been_send='" + been_send + '\'' +
                    ", balance_sum='" + balance_sum + '\'' +
                    ", logSumCount='" + logSumCount + '\'' +
                    ", array=" + array +
                    ", merchant_name='" + merchant_name + '\'' +
                    '}';
        }

        /**
         * One row per shop: a shop name with its log total kept as a string.
         */
        public class Shop {
            /**
             * logSum :
             * shopName :
             */

            public String logSum;
            public String shopName;

            @Override
            public String toString() {
                return "Shop{" +
                        "logSum='" + logSum + '\'' +
                        ", shopName='" + shopName + '\'' +
                        '}';
            }
        }
    }
}
