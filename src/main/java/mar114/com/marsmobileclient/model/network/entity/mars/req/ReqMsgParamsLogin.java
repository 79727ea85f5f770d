package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * Login parameters: the device id, the account's login name and its password.
 */
public class ReqMsgParamsLogin implements Serializable {
    public String deviceId;
    public String loginName;
    public String password;

    public ReqMsgParamsLogin(String deviceId, String loginName, String password) {
        this.deviceId = deviceId;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out so it never reaches a log.
        return "ReqMsgParamsLogin{" +
                "deviceId='" + deviceId + '\'' +
                ", loginName='" + loginName + '\'' +
                '}';
    }
}
