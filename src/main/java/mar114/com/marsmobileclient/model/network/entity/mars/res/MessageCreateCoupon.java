/*
 * Holds a reply with a message, a status compared against status_success, and an automaticAudit
 * flag.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageCreateCoupon implements Serializable {


    /**
     * data : {"msg":"创建代金券成功！","status":"00"}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageCreateCoupon{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        /**
         * String compare only: status must equal "00" exactly.
         */
        public static final String status_success = "00";

        /**
         * msg : 创建代金券成功！
         * status : 00
         */

        public String msg;
        public String status;
        public int automaticAudit;

        /**
         * Leaves out automaticAudit, so logged output does not show it.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
