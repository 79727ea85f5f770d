/*
 * Requests per-category coupon counts for the merchant stored in GlobalPrefs and shows them on the
 * classification screen. loadCouponType sends a "CouponType" request on an IO thread and receives
 * the reply on the main thread. A reply routed to onNextMars goes through handleCouponTypeResult.
 * That either fills the summary via showCouponCounts or shows a toast and closes the screen via
 * showErrorAndFinish. Failed calls are only logged, and the remaining callbacks do nothing.
 */
package mar114.com.marsmobileclient.presenter;

import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCouponType;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCouponType;
import mar114.com.marsmobileclient.ui.activity.SearchClassificationActivity;
import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;

public class CouponTypePresenter extends BasePresenter<SearchHomeActivity> {
    public CouponTypePresenter(SearchHomeActivity activity) {
        super(activity);
    }

    public void loadCouponType() {
        // The merchant id is read from preferences when the call is made, so whatever was stored
        // last is sent.
        MarsBaseReqEntity<ReqMsgParamsCouponType> marsBaseReqEntity = new MarsBaseReqEntity(new ReqMsg("CouponType", new ReqMsgParamsCouponType(GlobalPrefs.getMerchantId(App.appContext))));
        HttpJsonUtils.getHttpApiInstance().couponType(marsBaseReqEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageCouponType>>(activity.context, activity.activityName, true) {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageCouponType> value) {
                        handleCouponTypeResult(value);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageCouponType> value) {
                        handleCouponTypeNonMarsResult(value);
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("获取凭证分类统计失败", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    protected void handleCouponTypeResult(MarsBaseResEntity<MessageCouponType> value) {
                        LogUtil.logBlock(value);
                        // At least three counts are needed because showCouponCounts reads indices
                        // 0, 1 and 2. For example, counts [5, 3, 1] show as "5", "3" and "1",
                        // while a two-element list falls to the error branch.
                        if (value.message.data != null && value.message.data.counts != null && value.message.data.counts.size() > 2)

                            showCouponCounts(value.message.data);
                        else {
                            // Missing or short data ends the screen rather than showing an empty
                            // summary; getString resolves through BasePresenter.
                            showErrorAndFinish(getString(R.string.toast_getClassificationFailure));
                        }
                    }

                    protected void handleCouponTypeNonMarsResult(MarsBaseResEntity<MessageCouponType> value) {

                    }
                });
    }

    /**
     * This works only when the held activity is a SearchClassificationActivity; any other
     * SearchHomeActivity makes the cast throw ClassCastException.
     */
    private void showCouponCounts(MessageCouponType.Data data) {
        ((SearchClassificationActivity) activity).showSummary(data.merchant_name, "" + data.counts.get(0), "" + data.counts.get(1), "" + data.counts.get(2));
    }

    /**
     * Shows a long toast first, then finishes the activity this presenter holds.
     */
    private void showErrorAndFinish(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
