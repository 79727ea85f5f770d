/*
 * Holds a status-and-message reply, tested against Data.STATUS_SUCCESS, with nested toString
 * methods for logging.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageRepeatSendTCode implements Serializable {


    /**
     * data : {"status":"00","msg":"重发成功"}
     * text : success
     */

    public Data data;
    public String text;

    /**
     * Output nests Data.toString and shows null when data is missing.
     */
    @Override
    public String toString() {
        return "MessageRepeatSendTCode{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        /**
         * Equality is on text, so only "00" matches; "0" would not.
         */
        public final static String STATUS_SUCCESS = "00";
        /**
         * status : 00
         * msg : 重发成功
         */

        public String status;
        public String msg;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
