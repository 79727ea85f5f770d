/*
 * Parameters for logging out, naming the device and the user. The constructor sets both and
 * toString prints both in quotes.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsLogout implements Serializable {
    public String deviceId;
    public String user;

    public ReqMsgParamsLogout(String deviceId, String user) {
        this.deviceId = deviceId;
        this.user = user;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsLogout{" +
                "deviceId='" + deviceId + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
