/*
 * Redeems a voucher with a "userVoucher" request built from the caller's login, account, source,
 * amount and code values. The call runs on an IO thread and reports on the main thread to
 * CodeResultActivity. A "00" status hands the reply data to handleUseResult, and any other reply
 * opens an error dialog. Transport failures are only logged.
 */
package mar114.com.marsmobileclient.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUseVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUseVoucher;
import mar114.com.marsmobileclient.ui.activity.CodeResultActivity;
import mar114.com.marsmobileclient.util.LogUtil;

public class UseVoucherPresenter extends BasePresenter<CodeResultActivity> {

    public UseVoucherPresenter(CodeResultActivity activity) {
        super(activity);
    }

    /**
     * All six arguments are forwarded as given, with no null or empty checks.
     */
    public void useVoucher(String loginName, String accountId, String source, String amounts, String assistCode, String revalideCode) {
        // The constructor takes its arguments in a different order from this method's parameters:
        // amounts, assistCode, source, revalideCode, loginName, accountId, then the fixed "1000".
        ReqMsg<ReqMsgParamsUseVoucher> reqMsg = new ReqMsg<>("userVoucher", new ReqMsgParamsUseVoucher(amounts, assistCode, source, revalideCode, loginName, accountId, "1000"));
        MarsBaseReqEntity<ReqMsgParamsUseVoucher> marsBaseReqEntity = new MarsBaseReqEntity<>(reqMsg);
        HttpJsonUtils.getHttpApiInstance().useVoucher(marsBaseReqEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageUseVoucher>>(activity.context, "", true) {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageUseVoucher> value) {
                        handleResult(value);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageUseVoucher> value) {
                        handleNonMarsResult(value);
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("用码失败", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    // There are three outcomes. Status "00" passes the data to handleUseResult,
                    // another status shows the server's msg in a dialog, and null data shows a
                    // fixed failure text. For example, status "05" with msg "expired" opens a
                    // dialog reading "expired".
                    protected void handleResult(MarsBaseResEntity<MessageUseVoucher> value) {
                        if (value.message.data != null) {
                            if ("00".equals(value.message.data.status)) {
                                activity.handleUseResult(value.message.data);
                            } else {
                                activity.showErrorDialog(value.message.data.msg);
                            }
                        } else {
                            activity.showErrorDialog("使用失败");
                        }
                    }

                    protected void handleNonMarsResult(MarsBaseResEntity<MessageUseVoucher> value) {

                    }
                });

    }
}
