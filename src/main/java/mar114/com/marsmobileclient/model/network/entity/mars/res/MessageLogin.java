/*
 * Holds the login reply: data carries the login name, org and user ids, a message, a status and
 * the session token, all as Strings.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageLogin implements Serializable {

    /**
     * data : {"loginName":"mar","org_id":"110000","msg":"登录成功","status":"00","token":"<TOKEN>","user_id":"917"}
     * text :
     */

    public Data data;
    public String text;

    public class Data {
        /**
         * loginName : mar
         * org_id : 110000
         * msg : 登录成功
         * status : 00
         * token : <TOKEN>
         * user_id : 917
         */

        public String loginName;
        public String org_id;
        public String msg;
        /**
         * No success constant is declared here, so callers compare status against their own
         * literal.
         */
        public String status;
        public String token;
        public String user_id;
    }
}
