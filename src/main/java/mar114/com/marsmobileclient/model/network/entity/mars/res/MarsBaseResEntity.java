/*
 * Generic reply envelope: the four metadata strings are common to every reply, while message
 * carries the reply-specific payload typed by T.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MarsBaseResEntity<T> implements Serializable {

    public String tansSeq;
    public String method;
    public String status;
    public String timestamp;
    public T message;


    /**
     * String concatenation calls message's own toString and prints null for any field that is
     * unset.
     */
    @Override
    public String toString() {
        return "MarsBaseResEntity{" +
                "tansSeq='" + tansSeq + '\'' +
                ", method='" + method + '\'' +
                ", status='" + status + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", message=" + message +
                '}';
    }
}
