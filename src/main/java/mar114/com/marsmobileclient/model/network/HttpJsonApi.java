/*
 * Declares each backend call as a Retrofit POST whose typed MarsBaseReqEntity is serialized by
 * Gson and whose answer comes back as an RxJava Observable of MarsBaseResEntity.
 * HttpJsonUtils.getHttpApiInstance builds the implementation against its base URL. In that build,
 * an HTTP error status arrives as ApiException, and so does an empty or unreadable body.
 * DismissOnCompleteObserver passes an ApiException to onErrorCustom, while socket-level failures
 * only toast. Nothing is sent until an Observable is subscribed.
 */
package mar114.com.marsmobileclient.model.network;

import io.reactivex.Observable;

import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCheckVersion;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCouponSummary;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCouponType;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetCoupons;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetDeviceId;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetShop;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsLogin;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsLogout;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsOffline;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentLog;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionUserPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchPhoneScanned;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSendMar;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUseVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCoalitionCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsVerifyVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCheckVersion;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCouponSummary;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCouponType;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCreateCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetCoupons;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetDeviceId;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetShop;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageLogin;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageLogout;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageOffline;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCoalition;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchScanned;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchSendLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSendMar;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUseVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUserCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageVerifyVoucher;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls. Every JSON call posts its MarsBaseReqEntity to the one gateway path
 * {@link #PATH}; the server routes on reqmsg.method. Only createCoupon posts a multipart form.
 */
public interface HttpJsonApi {

    /**
     * Relative with no leading slash, so Retrofit appends it to the base URL's path: a base ending
     * in /mars/ posts to /mars/api. A leading slash would drop that base path.
     */
    String PATH = "api";

    /**
     * Sends ReqMsgParamsLogin; the converter reads the answer's message part as MessageLogin,
     * taking the generic type from this declaration.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageLogin>> login(@Body MarsBaseReqEntity<ReqMsgParamsLogin> entity);

    /**
     * Logout, with ReqMsgParamsLogout in and MessageLogout out. Like every call here, a non-2xx
     * status reaches onError as ApiException with "HTTP " plus the code.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageLogout>> logout(@Body MarsBaseReqEntity<ReqMsgParamsLogout> entity);

    /**
     * Answers a ReqMsgParamsGetDeviceId request with MessageGetDeviceId.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageGetDeviceId>> getDeviceId(@Body MarsBaseReqEntity<ReqMsgParamsGetDeviceId> entity);

    /**
     * Answers a ReqMsgParamsCheckVersion request with MessageCheckVersion.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageCheckVersion>> checkVersion(@Body MarsBaseReqEntity<ReqMsgParamsCheckVersion> entity);

    /**
     * Answers ReqMsgParamsCouponType with MessageCouponType.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageCouponType>> couponType(@Body MarsBaseReqEntity<ReqMsgParamsCouponType> entity);

    /**
     * Answers ReqMsgParamsCouponSummary with MessageCouponSummary.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageCouponSummary>> couponSummary(@Body MarsBaseReqEntity<ReqMsgParamsCouponSummary> entity);

    /**
     * Answers ReqMsgParamsGetShop with MessageGetShop.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageGetShop>> getShop(@Body MarsBaseReqEntity<ReqMsgParamsGetShop> entity);

    /**
     * Multipart form built by CreateCouponPresenter: reqmsg (encrypted), sign, serializid and an
     * optional uploadFile.
     */
    @POST("api/createCoupon")
    Observable<MarsBaseResEntity<MessageCreateCoupon>> createCoupon(@Body MultipartBody body);

    /**
     * Answers ReqMsgParamsVerifyVoucher with MessageVerifyVoucher.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageVerifyVoucher>> verifyVoucher(@Body MarsBaseReqEntity<ReqMsgParamsVerifyVoucher> entity);

    /**
     * Answers ReqMsgParamsUseVoucher with MessageUseVoucher.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageUseVoucher>> useVoucher(@Body MarsBaseReqEntity<ReqMsgParamsUseVoucher> entity);

    /**
     * Answers ReqMsgParamsGetCoupons with MessageGetCoupons.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageGetCoupons>> getCoupons(@Body MarsBaseReqEntity<ReqMsgParamsGetCoupons> entity);

    /**
     * Answers ReqMsgParamsSendMar with MessageSendMar.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSendMar>> sendMar(@Body MarsBaseReqEntity<ReqMsgParamsSendMar> entity);

    /**
     * Takes ReqMsgParamsSearchPhoneScanned and answers with MessageSearchScanned.
     * searchCoalitionUserPhone shares this answer type, so one result handler can read both.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchScanned>> searchScanned(@Body MarsBaseReqEntity<ReqMsgParamsSearchPhoneScanned> entity);

    /**
     * Takes ReqMsgParamsSearchSendPhone and answers with MessageSearchPhone, the same answer type
     * as searchCoalitionSentPhone.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchPhone>> searchPhone(@Body MarsBaseReqEntity<ReqMsgParamsSearchSendPhone> entity);

    /**
     * Answers ReqMsgParamsRepeatSendTCode with MessageRepeatSendTCode.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageRepeatSendTCode>> repeatSendTCode(@Body MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> entity);

    /**
     * Coalition counterpart of searchScanned, with its own request type but the same
     * MessageSearchScanned answer.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchScanned>> searchCoalitionUserPhone(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionUserPhone> entity);

    /**
     * Coalition counterpart of searchPhone, with its own request type but the same
     * MessageSearchPhone answer.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchPhone>> searchCoalitionSentPhone(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionSentPhone> entity);

    /**
     * Request type ReqMsgParamsSearchCoalitionSentLog. This call and the next two all answer with
     * MessageSearchCoalition.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchCoalition>> searchCoalitionSendLog(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionSentLog> entity);

    /**
     * Shares MessageSearchCoalition with the calls around it, unlike userCouponHis, which answers
     * with MessageUserCouponHis.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchCoalition>> userCoalitionCouponHis(@Body MarsBaseReqEntity<ReqMsgParamsUserCoalitionCouponHis> entity);

    /**
     * Third call answered with MessageSearchCoalition.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchCoalition>> searchCoalitionCoupon(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionCoupon> entity);

    /**
     * Uses ReqMsgParamsOffline and MessageOffline, the same types as offline, so only the entity's
     * content tells the two calls apart.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageOffline>> online(@Body MarsBaseReqEntity<ReqMsgParamsOffline> entity);

    /**
     * Same request and answer types as online.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageOffline>> offline(@Body MarsBaseReqEntity<ReqMsgParamsOffline> entity);

    /**
     * Answers ReqMsgParamsSearchCreateCouponLog with MessageSearchCreateCouponLog.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchCreateCouponLog>> searchCreateCouponLog(@Body MarsBaseReqEntity<ReqMsgParamsSearchCreateCouponLog> entity);

    /**
     * Answers ReqMsgParamsUserCouponHis with MessageUserCouponHis.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageUserCouponHis>> userCouponHis(@Body MarsBaseReqEntity<ReqMsgParamsUserCouponHis> entity);

    /**
     * Answers with MessageSearchSendLog, whereas searchCoalitionSendLog answers with
     * MessageSearchCoalition.
     */
    @POST(PATH)
    Observable<MarsBaseResEntity<MessageSearchSendLog>> searchSendLog(@Body MarsBaseReqEntity<ReqMsgParamsSearchSendLog> entity);
}
