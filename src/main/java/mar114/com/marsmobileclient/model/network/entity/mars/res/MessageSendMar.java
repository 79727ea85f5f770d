/*
 * Holds a status-and-message reply plus an isSendMar flag, with status tested against
 * STATUS_SUCCESS or STATUS_FAILE.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageSendMar implements Serializable {


    /**
     * data : {"status":"01","msg":"请激活MAR助手"}
     * text :
     */

    public Data data;
    public String text;


    @Override
    public String toString() {
        return "MessageSendMar{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        public final static String STATUS_SUCCESS = "00";
        /**
         * Two named codes; any other status equals neither, so check both rather than treating
         * not-success as failure.
         */
        public final static String STATUS_FAILE = "01";
        /**
         * status : 01
         * msg : 请激活MAR助手
         */

        public String status;
        public String msg;
        public boolean isSendMar;

    }
}
