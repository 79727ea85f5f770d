/*
 * Parameters for redeeming a voucher by amount and assist code. They also carry the source,
 * revalideCode, login name, account and device, all set by the constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUseVoucher implements Serializable {
    public String amounts;
    public String assistCode;
    public String source;
    public String revalideCode;
    public String loginName;
    public String accountId;
    public String deviceId;
    /**
     * CLIENT_TYPE is static, so it belongs to the class and is not one of this request's instance
     * fields.
     */
    public static final String CLIENT_TYPE="android";


    public ReqMsgParamsUseVoucher(String amounts, String assistCode, String source, String revalideCode, String loginName, String accountId, String deviceId) {
        this.amounts = amounts;
        this.assistCode = assistCode;
        this.source = source;
        this.revalideCode = revalideCode;
        this.loginName = loginName;
        this.accountId = accountId;
        this.deviceId = deviceId;
    }
}
