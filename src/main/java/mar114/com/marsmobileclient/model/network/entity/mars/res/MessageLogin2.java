/*
 * Holds a second login reply whose data field reuses MessageLogin's Data shape (token, user_id and
 * so on) rather than the Data declared inside this class.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageLogin2 implements Serializable {
    public MessageLogin.Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageLogin{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }


    /**
     * Separate shape with roleId, unMsgSize and merchant_id; its toString leaves out merchant_id.
     */
    public class Data {
        public String msg;
        public String roleId;
        public String status;
        public String unMsgSize;
        public String merchant_id;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", roleId='" + roleId + '\'' +
                    ", status='" + status + '\'' +
                    ", unMsgSize='" + unMsgSize + '\'' +
                    '}';
        }
    }
}
