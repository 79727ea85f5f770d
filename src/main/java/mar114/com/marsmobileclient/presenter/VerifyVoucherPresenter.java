/*
 * Verifies a ticket number with a "ScanMarNew" request. verifyVoucher combines the ticket and
 * source with the login name and org id stored in GlobalPrefs. It tags the message and its wrapper
 * with fixed serial values and sends the request through the shared API instance. On the main
 * thread, a "00" status opens the result page and anything else opens an error dialog; transport
 * failures are only logged.
 */
package mar114.com.marsmobileclient.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsVerifyVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageVerifyVoucher;
import mar114.com.marsmobileclient.ui.activity.InputAssistCodeActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;

/**
 * Presenter for the assist-code screen. It verifies a ticket number, sent with the source of the code.
 */
public class VerifyVoucherPresenter extends BasePresenter<InputAssistCodeActivity> {
    public VerifyVoucherPresenter(InputAssistCodeActivity activity) {
        super(activity);
    }

    public void verifyVoucher(String ticketNum, String source) {
        // Login name and org id are read from preferences when the call is made, so whatever was
        // stored last is sent. "10000" is a fixed last argument.
        ReqMsg<ReqMsgParamsVerifyVoucher> reqMsg = new ReqMsg<>("ScanMarNew", new ReqMsgParamsVerifyVoucher(GlobalPrefs.getLoginName(App.appContext), GlobalPrefs.getOrgId(App.appContext), ticketNum, source, "10000"));
        // The serial number goes on the inner message and the serializid on the outer entity; both
        // are fixed strings.
        reqMsg.setSerializNum("C1000211001OUT");
        MarsBaseReqEntity<ReqMsgParamsVerifyVoucher> marsBaseReqEntity = new MarsBaseReqEntity<>(reqMsg);
        marsBaseReqEntity.setSerializid("e1pBaRBvA6ZabD7638PGQw==");
        // observeOn comes before subscribeOn here, but the request still runs on an IO thread and
        // results still arrive on the main thread.
        HttpJsonUtils.getHttpApiInstance().verifyVoucher(marsBaseReqEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageVerifyVoucher>>(activity.context, activity.activityName, true) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageVerifyVoucher> value) {
                        handleResult(value);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageVerifyVoucher> value) {
                        handleNonMarsResult(value);
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("登录异常", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    // Null data falls back to the toast_verifyFailure string, shown in the same
                    // error dialog used for server messages.
                    private void handleResult(MarsBaseResEntity<MessageVerifyVoucher> value) {
                        if (value.message.data != null) {
                            if ("00".equals(value.message.data.status)) {
                                activity.openResultPage(value.message.data);
                            } else {
                                activity.showErrorDialog(value.message.data.msg);
                            }
                        } else {
                            activity.showErrorDialog(getString(R.string.toast_verifyFailure));
                        }
                    }

                    private void handleNonMarsResult(MarsBaseResEntity<MessageVerifyVoucher> value) {
                    }
                });
    }

}
