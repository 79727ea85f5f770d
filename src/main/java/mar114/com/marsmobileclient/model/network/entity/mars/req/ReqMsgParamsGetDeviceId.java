/*
 * Parameters for obtaining a device id from the equipment serial, a serial number and the client
 * type, all three set together by the constructor.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsGetDeviceId implements Serializable {
    public String equipmentSn;
    public String serialNo;
    public String clientType;

    public ReqMsgParamsGetDeviceId(String equipmentSn, String serialNo, String clientType) {
        this.equipmentSn = equipmentSn;
        this.serialNo = serialNo;
        this.clientType = clientType;
    }
}
