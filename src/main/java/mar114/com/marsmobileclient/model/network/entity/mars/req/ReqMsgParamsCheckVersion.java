/*
 * Parameters for a version check, giving the app type, version and identification, all set
 * together by the constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsCheckVersion implements Serializable {
    public String type;//APP类型
    public String version;//版本
    public String identification;//维护标识

    public ReqMsgParamsCheckVersion(String type, String version, String identification) {
        this.type = type;
        this.version = version;
        this.identification = identification;
    }
}
