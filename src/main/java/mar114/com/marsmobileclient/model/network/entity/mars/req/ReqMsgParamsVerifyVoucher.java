/*
 * Bundles the five string parameters of a voucher verification request into one serializable
 * object, with preset constants for the client type and source values.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsVerifyVoucher implements Serializable {

    /**
     * Preset strings only; no field here holds a client type, so callers decide where they are
     * sent.
     */
    public static final String CLIENT_TYPE = "android";
    public static final String CLIENT_TYPE_NEW = "ios";
    public static final String SOURCE_GMEDIA = "GMeidaTCodeLib";
    public static final String SOURCE_GMEDIA_NEW = "GMediaTCodeLibForI0S";
    public static final String SOURCE_ASSIST = "";

    public String loginName;
    public String accountId;
    public String barcode;
    public String source;
    public String deviceId;

    /**
     * Assigns each argument as given, with no checks, so null or blank values reach the request
     * unchanged.
     */
    public ReqMsgParamsVerifyVoucher(String loginName, String accountId, String barcode, String source, String deviceId) {
        this.loginName = loginName;
        this.accountId = accountId;
        this.barcode = barcode;
        this.source = source;
        this.deviceId = deviceId;
    }
}
