/*
 * Holds a reply that carries a device id, an auth string and a status, all kept as plain Strings.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageGetDeviceId implements Serializable {

    /**
     * data : {"deviceId":"142689292384","AuthInfo":"<AUTH_INFO>","status":"00"}
     * text : success
     */

    public Data data;
    public String text;

    public class Data {
        /**
         * deviceId : 142689292384
         * AuthInfo : <AUTH_INFO>
         * status : 00
         */

        public String deviceId;
        public String AuthInfo;
        public String status;
    }
}
