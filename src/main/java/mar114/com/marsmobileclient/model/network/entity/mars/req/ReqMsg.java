/*
 * Request message body that names the remote method and carries a typed params object. Only method
 * and params come from the constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsg<T> implements Serializable{

    public String getSerializNum() {
        return serializNum;
    }

    public void setSerializNum(String serializNum) {
        this.serializNum = serializNum;
    }

    /**
     * Final and initialized inline, so every ReqMsg has type "item" and it can never change.
     */
    public final String type="item";

    /**
     * timestamp, serializNum, transSeq and reqid stay null until assigned after construction.
     */
    public String method;
    public String timestamp;/**时间戳*/

    public String serializNum;//流水号
    public String transSeq;/**交易流水号*/

    public T params;

    public String reqid;

    /**
     * The output leaves out serializNum and reqid.
     */
    @Override
    public String toString() {
        return "ReqMsg{" +
                "type='" + type + '\'' +
                ", method='" + method + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", transSeq='" + transSeq + '\'' +
                ", params=" + params +
                '}';
    }

    public ReqMsg(String method, T params){
        this.method=method;
        this.params=params;
    }
}
