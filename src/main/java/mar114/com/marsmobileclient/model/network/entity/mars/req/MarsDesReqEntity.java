/*
 * Carries a request whose message is already a String, together with its sign and serializid, all
 * three set at once by the constructor. It matches MarsBaseReqEntity's field names.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class MarsDesReqEntity implements Serializable {
    public String reqmsg;//DES加密后报文
    public String serializid;//流水时间戳

    public MarsDesReqEntity(String reqmsg, String sign, String serializid) {
        this.reqmsg = reqmsg;
        this.sign = sign;
        this.serializid = serializid;
    }

    public String sign;//校验
}
