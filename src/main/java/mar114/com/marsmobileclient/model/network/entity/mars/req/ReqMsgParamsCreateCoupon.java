/*
 * Coupon-creation parameters whose public fields describe the coupon's type, value, usage and
 * issue limits, stores, dates, creator and background image. Int constants give the codes for the
 * coded fields. The store list is an ArrayList of org ids, created empty when the object is built,
 * so ids can be added without first checking for null.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqMsgParamsCreateCoupon implements Serializable {
    public String couponName;//优惠券名称
    public int couponType;//优惠券类型:0代金劵,1折扣劵,2权益劵
    public int price;//面值
    public int discountRate;//折扣率
    public int isIssueVsins;//取值见ISSUE_VSINS_YES/ISSUE_VSINS_NO
    public int isFree;//是否待免单:0是,1否
    public int cashFee;//代金金额
    public int scanAvailableNum;//核销张数(frequency)
    public int scanAvailableNum_restrict;//核销张数是否受限:0受限,1无限
    public String smsContent;//短信内容
    /**
     * Each org id is its own list element, unlike the single comma-separated String in
     * MarsCreateReqEntity.
     */
    public ArrayList<String> shoplist=new ArrayList<String>();//商户下属门店列表org_id
    public int issueSum;//发行张数
    public int issueSum_restrict;//发放张数是否受限:0受限,1无限
    public String effectiveDate;//劵有效日期
    public String expireDate;//劵失效日期
    public String applyBeginDate;//投放起始日期
    public String applyEndDate;//投放结束日期
    public String accountId;
    public String Creator;
    public String bgImgUrl;
    /**
     * Only the yes value has a constant, AUTOMATICAUDIT_YES (0). A field left unset is also 0, so
     * it equals AUTOMATICAUDIT_YES until it is set to 1.
     */
    public int automaticAudit;//是否自动审批 0-yes 1-no
    public static final int FREE=0;
    public static final int NOT_FREE=1;
    public static final int COUPON_TYPE_MONEY=0;
    public static final int COUPON_TYPE_DISCOUNT=1;
    public static final int COUPON_TYPE_IDENTITY=2;
    public static final int ISSUE_SUM_RESTRICT_LIMITED=0;//发放张数受限
    public static final int ISSUE_SUM_RESTRICT_INFINITY=1;//发放张数无限
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_LIMITED=0;//核销张数受限
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_INFINITY=1;//核销张数无限

    public static final int AUTOMATICAUDIT_YES=0;
    /**
     * Unlike the other flags here, isIssueVsins uses 1 for yes and 0 for no, so its default of 0
     * equals ISSUE_VSINS_NO.
     */
    public static final int ISSUE_VSINS_YES=1;
    public static final int ISSUE_VSINS_NO=0;

    /**
     * The output is labelled MarsCreateReqEntity and covers only the fields shared with that
     * class, leaving out accountId, Creator, bgImgUrl and automaticAudit. shoplist appears as the
     * list's own toString inside quotes, for example '[a, b]'.
     */
    @Override
    public String toString() {
        return "MarsCreateReqEntity{" +
                "couponName='" + couponName + '\'' +
                ", couponType=" + couponType +
                ", price=" + price +
                ", discountRate=" + discountRate +
                ", isIssueVsins=" + isIssueVsins +
                ", isFree=" + isFree +
                ", cashFee=" + cashFee +
                ", scanAvailableNum=" + scanAvailableNum +
                ", scanAvailableNum_restrict=" + scanAvailableNum_restrict +
                ", smsContent='" + smsContent + '\'' +
                ", shoplist='" + shoplist + '\'' +
                ", issueSum=" + issueSum +
                ", issueSum_restrict=" + issueSum_restrict +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", applyBeginDate='" + applyBeginDate + '\'' +
                ", applyEndDate='" + applyEndDate + '\'' +
                '}';
    }
}
