/*
 * Generic request envelope whose constructor stores a ReqMsg carrying typed params. serializid,
 * sign and merchantId start null and are set afterwards, through the fields or the setter.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class MarsBaseReqEntity<T> implements Serializable {

    public String serializid;

    public String getSerializid() {
        return serializid;
    }

    public void setSerializid(String serializid) {
        this.serializid = serializid;
    }

    public ReqMsg<T> reqmsg;
    public String sign;
    public String merchantId;

    public MarsBaseReqEntity(ReqMsg<T> reqMsg){
        this.reqmsg=reqMsg;
    }
}
