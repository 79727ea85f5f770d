/*
 * Parameters for fetching a merchant's shops. The merchant id is the single field, set by the
 * constructor and printed by toString.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsGetShop implements Serializable {
    public String merchantId;

    public ReqMsgParamsGetShop(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsRepeatGetShop{" +
                "merchantId='" + merchantId + '\'' +
                '}';
    }
}
