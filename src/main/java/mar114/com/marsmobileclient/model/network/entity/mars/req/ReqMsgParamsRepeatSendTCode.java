/*
 * Parameters for resending the tcode identified by tcodeId to a mobile number. The single
 * constructor requires the merchant, the target mobile, the tcodeId and the acting user, and
 * toString prints all four.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsRepeatSendTCode implements Serializable {
    public String merchantId;
    public String mobile;
    public String tcodeId;
    public String user;

    public ReqMsgParamsRepeatSendTCode(String merchantId, String mobile, String tcodeId, String user) {
        this.merchantId = merchantId;
        this.mobile = mobile;
        this.tcodeId = tcodeId;
        this.user = user;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsRepeatSendTCode{" +
                "merchantId='" + merchantId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tcodeId='" + tcodeId + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
