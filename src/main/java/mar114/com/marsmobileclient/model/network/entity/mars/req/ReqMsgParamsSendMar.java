/*
 * Parameters for sending a coupon to a list of mobile numbers from a device on behalf of a user,
 * along with coalitionId and autoId. The constructor stores the caller's list itself rather than a
 * copy, so later changes to that list show up here.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqMsgParamsSendMar implements Serializable {
    public String deviceId;
    public ArrayList<String> mobileList;
    public String couponId;
    public String user;
    public String coalitionId;
    public String autoId;


    public ReqMsgParamsSendMar(String deviceId, ArrayList<String> mobileList, String couponId, String user, String coalitionId, String autoId) {
        this.deviceId = deviceId;
        this.mobileList = mobileList;
        this.couponId = couponId;
        this.user = user;
        this.coalitionId = coalitionId;
        this.autoId = autoId;
    }
}
