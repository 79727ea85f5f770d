/*
 * Holds a reply with a message and a status inside data, with toString methods that nest for
 * logging.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageLogout implements Serializable {


    /**
     * data : {"msg":"登出成功","status":"00"}
     * text :
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageLogout{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    /**
     * Declares no success constant, so callers compare status against their own literal.
     */
    public class Data {
        /**
         * msg : 登出成功
         * status : 00
         */

        public String msg;
        public String status;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
