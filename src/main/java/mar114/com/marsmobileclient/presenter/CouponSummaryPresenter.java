/*
 * Fetches a coupon summary for a scanned QR code, then either shows it on the hosting activity or
 * shows a toast and closes that activity. loadCouponSummary builds a CouponSummary request, sends
 * it on an io thread and handles the reply on the main thread. handleData picks the outcome, which
 * ends in either showSummary or showErrorAndFinish.
 */
package mar114.com.marsmobileclient.presenter;

import android.text.TextUtils;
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
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCouponSummary;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCouponSummary;
import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.ui.activity.SearchSummaryActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;

public class CouponSummaryPresenter extends BasePresenter<SearchHomeActivity> {
	
	public CouponSummaryPresenter(SearchHomeActivity activity) {
		super(activity);
	}

	/**
	 * Returns at once. The result is applied later on the main thread by the observer below, so
	 * each call is a separate request with its own reply.
	 */
	public void loadCouponSummary(String qrCode) {
		
		// The request parameters are the QR code, then the merchant id, then the login name, in
		// that order; both ids are read from GlobalPrefs at call time.
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("CouponSummary", new ReqMsgParamsCouponSummary(qrCode, GlobalPrefs.getMerchantId(App.appContext), GlobalPrefs.getLoginName(App.appContext))));
		HttpJsonUtils.getHttpApiInstance()
				.couponSummary(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageCouponSummary>>(activity.context, activity.activityName, true) {
					@Override
					protected void onNoInternet() {}
					@Override
					protected void onStart(Disposable d) {}
					// Failures are only logged, so the activity stays open and this method shows
					// nothing on screen.
					@Override
					protected void onErrorCustom(Throwable e) {
						LogUtil.logError("获取凭证汇总信息失败", e);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageCouponSummary> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageCouponSummary> result) {
						handleNotMars(result);
					}
					// There are three outcomes. Missing data gives the generic summary-failure
					// toast, and status "00" shows the summary. Any other status shows the
					// server's msg when it is non-empty, else the generic toast. Each outcome
					// other than the summary also finishes the activity.
					protected void handleData(MarsBaseResEntity<MessageCouponSummary> response) {
						LogUtil.logBlock(response);
						if (response.message.data == null) {
							showErrorAndFinish(getString(R.string.toast_getSummaryFailure));
						} else {
							if ("00".equals(response.message.data.status)) {
								showSummary(response.message.data);
							} else if (!TextUtils.isEmpty(response.message.data.msg)) {
								showErrorAndFinish(response.message.data.msg);
							} else {
								showErrorAndFinish(getString(R.string.toast_getSummaryFailure));
							}
						}
					}
					protected void handleNotMars(MarsBaseResEntity<MessageCouponSummary> response) {}
				});
		
	}
	
	/**
	 * The shop list is written straight into the activity's shops field before updateSummary runs.
	 * The four header values go to updateSummary in the order merchant name, sent, balance sum,
	 * log count.
	 */
	private void showSummary(MessageCouponSummary.Data data) {
		SearchSummaryActivity summaryActivity = (SearchSummaryActivity) activity;
		summaryActivity.shops = data.array;
		summaryActivity.updateSummary(data.merchant_name, data.been_send, data.balance_sum, data.logSumCount);
	}
	
	/**
	 * The toast is shown before finish, so it stays on screen after the activity closes.
	 */
	private void showErrorAndFinish(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		activity.finish();
	}
	
}
