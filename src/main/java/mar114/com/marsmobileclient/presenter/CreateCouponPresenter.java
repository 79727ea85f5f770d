/*
 * Creates coupons and loads the merchant's shop list. createCoupon builds the message through
 * buildCreateCouponRequest and fills in its header fields. It then serializes the message, turns
 * it into encoded params plus a signature via HttpJsonUtils, and posts them as a multipart form,
 * optionally with an image file. The post goes through a client built by createRetrofitApi.
 * handleCreateCouponResult handles the reply on the main thread and reports back to
 * CreateNewActivity. loadShops uses the shared API instance and stores a non-empty shop list in
 * the static ShopData.shopInfos.
 */
package mar114.com.marsmobileclient.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.global.ShopData;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonApi;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetShop;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCreateCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetShop;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.util.UriPathUtil;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreateCouponPresenter extends BasePresenter<CreateNewActivity> {
    public CreateCouponPresenter(CreateNewActivity activity) {
        super(activity);
    }

    /**
     * Takes the text's bytes in the platform default charset. Base64.DEFAULT wraps long output and
     * ends it with a line break, and that break stays in the returned string.
     */
    private String encodeBase64(String text) {
        return new String(Base64.encode(text.getBytes(), Base64.DEFAULT));
    }

    /**
     * The declared checked exceptions are not caught here and propagate to the caller.
     */
    public void createCoupon(boolean ifAddedPicture) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        LogUtil.logBlock(new Gson().toJson(activity.couponParams));
        MarsBaseReqEntity<ReqMsgParamsCreateCoupon> marsBaseReqEntity = buildCreateCouponRequest();
        Gson gson = new Gson();
        // These header fields must be set before reqmsg is serialized below, because only that
        // JSON string feeds params and sign; anything changed afterwards would not reach the
        // server. The timestamp is device local time in the "yyyy-MM-dd HH:mm:ss" pattern.
        marsBaseReqEntity.reqmsg.timestamp = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        marsBaseReqEntity.reqmsg.transSeq = "abc";
        marsBaseReqEntity.reqmsg.reqid = "EA0120180831010846766";
        // TextUtils.isEmpty treats null and "" alike, so a serial number already present is kept
        // and only a missing one gets the fixed default.
        if (TextUtils.isEmpty(marsBaseReqEntity.reqmsg.serializNum)) {
            marsBaseReqEntity.reqmsg.serializNum = "C1100610002OUT";
        }
        // Only the inner reqmsg is serialized, not the wrapper entity. params and sign both come
        // from this one string, so they describe the same message.
        String reqmsg = gson.toJson(marsBaseReqEntity.reqmsg);
        LogUtil.logBlock("jsonReqMsg===", reqmsg);
        String params = HttpJsonUtils.getInstance().getParams(reqmsg);
        String sign = HttpJsonUtils.getInstance().getSign(reqmsg);

        // The form carries three text parts: reqmsg, sign and serializid. serializid is
        // encodeBase64 applied to a fixed string.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("reqmsg", params).addFormDataPart("sign", sign).addFormDataPart("serializid", encodeBase64("2y5h3MRoGJgC2fVP+PvbIQ=="));

        if (ifAddedPicture) {

            LogUtil.logBlock(activity.imageUri.toString());
            String path;
            // A content URI has to be resolved to a file path through UriPathUtil; other URIs,
            // such as file URIs, give their path directly.
            if (activity.imageUri.toString().startsWith("content")) {
                path = UriPathUtil.getPathFromUri(activity, activity.imageUri);
            } else {
                path = activity.imageUri.getPath();
            }
            // If the resolved path is null, new File throws NullPointerException.
            File file = new File(path);
            String fileName = file.getName();
            // A name without a dot gets ".png" appended, e.g. "IMG123" becomes "IMG123.png", while
            // "photo.jpg" is kept as is.
            if (!fileName.contains(".")) {
                fileName += ".png";
            }

            // When the file does not exist the coupon is still sent, just without an uploadFile
            // part.
            if (file.exists()) {
                builder.addFormDataPart("uploadFile", fileName, RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        // A dedicated client is built for this call instead of the shared HttpJsonUtils instance
        // that loadShops uses.
        createRetrofitApi().createCoupon(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageCreateCoupon>>(activity.context, activity.activityName, true) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageCreateCoupon> value) {
                        handleCreateCouponResult(value);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageCreateCoupon> value) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }
                });

    }

    /**
     * Failures are only logged; the activity is not told.
     */
    private void handleError(Throwable e) {
        LogUtil.logError("创建凭证失败", e);
    }

    /**
     * Status "00" passes automaticAudit to the activity, and any other status toasts the server's
     * msg. Null data shows nothing at all.
     */
    private void handleCreateCouponResult(MarsBaseResEntity<MessageCreateCoupon> value) {
        if (value.message.data != null) {
            if ("00".equals(value.message.data.status)) {
                activity.setAutomaticAudit(value.message.data.automaticAudit);
            } else {
                activity.showToast(value.message.data.msg);
            }
        }
    }

    /**
     * Builds a new OkHttpClient and Retrofit service on every call. Connect, read and write
     * timeouts are each 3000 seconds. Responses may be cached in the app cache directory up to 100
     * * 1024 * 1024 = 104,857,600 bytes.
     */
    private HttpJsonApi createRetrofitApi() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .writeTimeout(3000, TimeUnit.SECONDS)
                .cache(new Cache(App.appContext.getCacheDir(), 100 * 1024 * 1024));
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.logWithTag("HttpLog_Json", message);
            }
        });
        // HEADERS level logs request and response lines and headers but no bodies, so form fields
        // and image bytes do not appear in the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpClientBuilder.addInterceptor(interceptor);
        return new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(HttpJsonUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpJsonApi.class);
    }

    @NonNull
    private MarsBaseReqEntity<ReqMsgParamsCreateCoupon> buildCreateCouponRequest() {
        ReqMsg<ReqMsgParamsCreateCoupon> reqMsg = new ReqMsg<>("CreateCoupon", activity.couponParams);
        MarsBaseReqEntity<ReqMsgParamsCreateCoupon> marsBaseReqEntity = new MarsBaseReqEntity<>(reqMsg);
        // Every coupon type except 2 is limited to a single scan
        if (ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY != marsBaseReqEntity.reqmsg.params.couponType) {
            marsBaseReqEntity.reqmsg.params.scanAvailableNum = 1;
        }

        return marsBaseReqEntity;
    }

    /**
     * Requests the shops of the merchant stored in GlobalPrefs. Unlike the other calls, this
     * observer receives the activity itself rather than activity.context.
     */
    public void loadShops() {
        MarsBaseReqEntity<ReqMsgParamsGetShop> marsBaseReqEntity = new MarsBaseReqEntity<>(new ReqMsg<>("GetShop", new ReqMsgParamsGetShop(GlobalPrefs.getMerchantId(App.appContext))));
        HttpJsonUtils.getHttpApiInstance().getShop(marsBaseReqEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageGetShop>>(activity, activity.activityName, false) {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageGetShop> value) {
                        handleShopResult(value);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageGetShop> value) {
                        handleShopNonMarsResult(value);
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("获取店铺失败", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    protected void handleShopResult(MarsBaseResEntity<MessageGetShop> messageGetShopMarsBaseResEntity) {
                        // A null or empty list leaves ShopData.shopInfos untouched, so a list
                        // stored by an earlier reply survives an empty one.
                        if (messageGetShopMarsBaseResEntity.message.data != null && (messageGetShopMarsBaseResEntity.message.data.shoplist != null && messageGetShopMarsBaseResEntity.message.data.shoplist.size() > 0)) {
                            ShopData.shopInfos = messageGetShopMarsBaseResEntity.message.data.shoplist;
                        }
                    }

                    protected void handleShopNonMarsResult(MarsBaseResEntity<MessageGetShop> messageGetShopMarsBaseResEntity) {

                    }
                });
    }

}
