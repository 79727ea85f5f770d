/*
 * Holds a status-and-message reply, with the status checked against Data.STATUS_SUCCESS.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageOffline implements Serializable {

    /**
     * data : {"status":"00","msg":"成功下线"}
     * text :
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageRepeatOffline{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        /**
         * Compared as text, so only "00" matches; STATUS_SUCCESS.equals(status) returns false for
         * a null status, while status.equals(STATUS_SUCCESS) would throw.
         */
        public final static String STATUS_SUCCESS = "00";


        /**
         * status : 00
         * msg : 成功下线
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
