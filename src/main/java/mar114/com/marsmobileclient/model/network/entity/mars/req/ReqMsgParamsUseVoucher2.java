/*
 * Parameters for redeeming a voucher by barcode. The constructor takes deviceId before
 * revalideCode and loginName, which differs from the field order, so arguments must follow the
 * constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUseVoucher2 implements Serializable {
    public String barcode;
    public String clientType;
    public String revalideCode;
    public String loginName;
    public String deviceId;
    /**
     * Can be passed as the clientType argument, since here clientType is an instance field that
     * the constructor sets.
     */
    public static final String CLIENT_TYPE="android";


    public ReqMsgParamsUseVoucher2(String barcode, String clientType, String deviceId, String revalideCode, String loginName) {
        this.barcode = barcode;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.revalideCode = revalideCode;
        this.loginName = loginName;
    }
}
