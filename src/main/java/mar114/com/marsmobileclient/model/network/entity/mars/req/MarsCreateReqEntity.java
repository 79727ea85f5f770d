/*
 * Flat coupon-creation form with public fields for the name, type, amounts, usage and issue
 * limits, store list and date range, plus int constants for the coded fields. Unlike
 * ReqMsgParamsCreateCoupon, it holds the store list as one comma-separated String and carries
 * merchantId and user. Every field is public and nothing is checked, so any combination of values
 * can be set.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.req;

import java.io.Serializable;

public class MarsCreateReqEntity implements Serializable {
    public String couponName;//优惠券名称
    public int couponType;//优惠券类型:0代金劵,1折扣劵,2权益劵
    public int price;//面值
    public int discountRate;//折扣率
    public int isIssueVsins;
    public int isFree;//是否待免单:0是,1否
    public int cashFee;//代金金额
    public int scanAvailableNum;//核销张数(frequency)
    public int scanAvailableNum_restrict;//核销张数是否受限:0受限,1无限
    public String smsContent;//短信内容
    /**
     * Several stores share this one string, for example "101,102" for two stores.
     */
    public String shoplist;//商户下属门店列表org_id,多个逗号分割
    public int issueSum;//发行张数
    public int issueSum_restrict;//发放张数是否受限:0受限,1无限
    public String effectiveDate;//劵有效日期
    public String expireDate;//劵失效日期
    public String applyBeginDate;//投放起始日期
    public String applyEndDate;//投放结束日期
    /**
     * merchantId and user are not part of the toString output.
     */
    public String merchantId;
    public String user;

    /**
     * The flag constants use 0 for the free, limited or money case and 1 for the other. An int
     * field left at its default of 0 therefore already equals FREE, COUPON_TYPE_MONEY or the
     * LIMITED value.
     */
    public static final int FREE=0;
    public static final int NOT_FREE=1;
    public static final int COUPON_TYPE_MONEY=0;
    public static final int COUPON_TYPE_DISCOUNT=1;
    public static final int COUPON_TYPE_IDENTITY=2;
    public static final int ISSUE_SUM_RESTRICT_LIMITED=0;
    public static final int ISSUE_SUM_RESTRICT_INFINITY=1;
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_LIMITED=0;
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_INFINITY=1;
    public static final int SEND_TO_WECHAT=1;
    public static final int NOT_SEND_TO_WECHAT=0;

    /**
     * Prints every field except merchantId and user, putting String values in quotes.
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
