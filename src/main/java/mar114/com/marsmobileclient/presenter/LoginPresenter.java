/*
 * Drives the two server calls of the login screen. login sends the given params as a "login"
 * request. On status "00", the reply's token, user id and org id replace the stored globals and
 * the app moves to the main screen; otherwise a toast reports the failure. loadDeviceId asks for a
 * device id based on an equipment serial and the hardware serial, and stores and shows it when the
 * status is "00". Both calls run on an IO thread and report on the main thread, and failures are
 * only logged.
 */
package mar114.com.marsmobileclient.presenter;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetDeviceId;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsLogin;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetDeviceId;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageLogin;
import mar114.com.marsmobileclient.ui.activity.LoginActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public LoginPresenter(LoginActivity activity) {
        super(activity);
    }

    public void login(final ReqMsgParamsLogin paramsLogin) {
        MarsBaseReqEntity<ReqMsgParamsLogin> marsBaseReqEntity = new MarsBaseReqEntity<>(new ReqMsg<>("login", paramsLogin));
        // In RxJava the position of subscribeOn in the chain does not matter here. The request
        // still runs on an IO thread, and observeOn still delivers results on the main thread.
        HttpJsonUtils.getHttpApiInstance().login(marsBaseReqEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageLogin>>(activity.context, activity.activityName, true) {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageLogin> value) {
                        handleLoginResult(value);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageLogin> value) {
                        handleLoginNonMarsResult(value);

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("登录异常", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    private void handleLoginResult(MarsBaseResEntity<MessageLogin> value) {
                        LogUtil.logBlock("登录onNext", value);
                        // Checks run in order: success, then a non-empty server message, then the
                        // generic resource string. For example, data with status "01" and an empty
                        // msg falls through to the generic toast, and so does null data.
                        if (value.message.data != null && "00".equals(value.message.data.status)) {
                            // clearGlobal runs first so the values written next are not removed by
                            // it. navigateToMain is called only after all three are stored.
                            GlobalPrefs.clearGlobal(App.appContext);
                            GlobalPrefs.setToken(App.appContext, value.message.data.token);
                            GlobalPrefs.setUserId(App.appContext, value.message.data.user_id);
                            GlobalPrefs.setOrgId(App.appContext, value.message.data.org_id);
                            activity.navigateToMain();
                        } else if (value.message.data != null && !TextUtils.isEmpty(value.message.data.msg)) {
                            activity.showToast(value.message.data.msg);
                        } else {
                            activity.showToast(getString(R.string.toast_loginFailureI));
                        }
                    }

                    private void handleLoginNonMarsResult(MarsBaseResEntity<MessageLogin> value) {
                    }
                });
    }

    /**
     * Asks the server for this device's id once; the answer is stored for every reader.
     */
    public void loadDeviceId(String equipmentSn) {
        // Sends the caller's equipment serial, android.os.Build.SERIAL and the fixed platform text
        // "android".
        ReqMsgParamsGetDeviceId params = new ReqMsgParamsGetDeviceId(equipmentSn, android.os.Build.SERIAL, "android");
        HttpJsonUtils.getHttpApiInstance().getDeviceId(new MarsBaseReqEntity<>(new ReqMsg<>("GetDeviceId", params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageGetDeviceId>>(activity.context, activity.activityName, false) {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageGetDeviceId> value) {
                        // Any other status, or missing data, is ignored silently: nothing is
                        // stored or shown.
                        if (value.message.data != null && "00".equals(value.message.data.status)) {
                            GlobalPrefs.setDeviceId(App.appContext, value.message.data.deviceId);
                            activity.showDeviceId(value.message.data.deviceId);
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageGetDeviceId> value) {
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("设备号获取异常", e);
                    }

                    @Override
                    protected void onNoInternet() {
                    }
                });
    }
}
