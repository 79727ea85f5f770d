/*
 * Parameters for fetching a merchant's logo. The only field is the merchant id, which the
 * constructor sets and toString prints.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsGetLogo implements Serializable {
    public String merchantId;

    public ReqMsgParamsGetLogo(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsGetLogo{" +
                "merchantId='" + merchantId + '\'' +
                '}';
    }
}
