/*
 * Drives a coupon search fragment: it puts a scanned coupon online or offline and pages through
 * the coupon creation log. goOnline and goOffline send only the QR code, then report the result on
 * the host as a SearchCouponFragment. loadCreateCouponLog pages into the host's dataList like the
 * coalition loaders: page 1 replaces, later pages append or show a toast. Each request runs on an
 * io thread and delivers its reply on the main thread.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsOffline;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageOffline;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;

public class CouponPresenter extends CouponRecyclerPresenter {
	
	public CouponPresenter(RecyclerFragment host) {
		super(host);
	}

	/**
	 * Sends an Online request carrying the QR code. Errors are only logged and nothing reaches the
	 * fragment; a reply goes to handleData.
	 */
	public void goOnline(String qrCode, Context context, String activityName) {
		
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("Online", new ReqMsgParamsOffline(qrCode)));
		HttpJsonUtils.getHttpApiInstance()
				.online(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageOffline>>(host.getContext(), activityName, true) {
					@Override
					protected void onNoInternet() {}
					@Override
					protected void onStart(Disposable d) {}
					@Override
					protected void onErrorCustom(Throwable e) {
						LogUtil.logError("凭证上线失败", e);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageOffline> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageOffline> result) {
						handleNotMars(result);
					}
					// Status "00" reports success with the server msg and the flag "0", where
					// goOffline passes "1". Any other status shows the server msg as a failure,
					// and missing data shows the generic online-failure text.
					protected void handleData(MarsBaseResEntity<MessageOffline> response) {
						// The host must be a SearchCouponFragment, or this cast throws
						// ClassCastException when the reply arrives.
						SearchCouponFragment fragment = (SearchCouponFragment) host;
						if (response.message.data != null) {
							if ("00".equals(response.message.data.status)) {
								fragment.showSuccess(response.message.data.msg, "0");
							} else {
								fragment.showFailure(response.message.data.msg);
							}
						} else {
							fragment.showFailure(getString(R.string.toast_onlineFailure));
						}
					}
					protected void handleNotMars(MarsBaseResEntity<MessageOffline> response) {}
				});
		
	}

	/**
	 * Follows the same flow as goOnline, using an Offline request and the offline-failure text.
	 */
	public void goOffline(String qrCode, String activityName) {
		
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("Offline", new ReqMsgParamsOffline(qrCode)));
		HttpJsonUtils.getHttpApiInstance()
				.offline(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageOffline>>(host.getContext(), activityName, true) {
					@Override
					protected void onNoInternet() {}
					@Override
					protected void onStart(Disposable d) {}
					@Override
					protected void onErrorCustom(Throwable e) {
						LogUtil.logError("凭证下线失败", e);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageOffline> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageOffline> result) {
						handleNotMars(result);
					}
					protected void handleData(MarsBaseResEntity<MessageOffline> response) {
						SearchCouponFragment fragment = (SearchCouponFragment) host;
						if (response.message.data != null) {
							if ("00".equals(response.message.data.status)) {
								// The flag "1" marks this success as coming from the offline
								// action.
								fragment.showSuccess(response.message.data.msg, "1");
							} else {
								fragment.showFailure(response.message.data.msg);
							}
						} else {
							fragment.showFailure(getString(R.string.toast_offlineFailure));
						}
					}
					protected void handleNotMars(MarsBaseResEntity<MessageOffline> response) {}
				});
		
	}

	/**
	 * Short form that passes needHint as false.
	 */
	public void loadCreateCouponLog(String couponType, String date, String couponName, String isFree, int page, int pageSize, String activityName) {
		loadCreateCouponLog(couponType, date, couponName, isFree, page, pageSize, activityName, false);
	}
	/**
	 * The signature takes couponName before isFree, while the request takes isFree before
	 * couponName. Keep the order when calling. The request is keyed by the org id from GlobalPrefs,
	 * not the merchant id.
	 */
	public void loadCreateCouponLog(String couponType, String date, String couponName, String isFree, int pageInt, int pageSize, String activityName, boolean needHint) {
		
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("coupnList", new ReqMsgParamsSearchCreateCouponLog(GlobalPrefs.getOrgId(App.appContext), pageInt + "", pageSize + "", couponType, isFree, couponName)));
		HttpJsonUtils.getHttpApiInstance()
				.searchCreateCouponLog(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCreateCouponLog>>(host.getContext(), activityName, false) {
					@Override
					protected void onNoInternet() {
						host.onRequestFinished();
						host.onLoadFailed(pageInt);
					}
					@Override
					protected void onStart(Disposable d) {}
					// Unlike the online and offline calls, an error here also ends the request and
					// marks the page failed, after logging.
					@Override
					protected void onErrorCustom(Throwable e) {
						LogUtil.logError("查询发码历史失败", e);
						host.onRequestFinished();
						host.onLoadFailed(pageInt);
					}
					// Routed through handleResponse, so the request is ended before the response
					// goes to CustomObserver's own onNext.
					@Override
					public void onNext(MarsBaseResEntity<MessageSearchCreateCouponLog> t) {
						handleResponse(t);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageSearchCreateCouponLog> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageSearchCreateCouponLog> result) {
						handleNotMars(result);
					}
					// Page 1 with a null coupnList sets a new empty list, so a refresh shows no
					// old rows. For example, page 2 returning 10 entries appends them after page
					// 1's entries and calls onLoadMoreFinished.
					protected void handleData(MarsBaseResEntity<MessageSearchCreateCouponLog> response) {
						if (response.message.data == null) {
							host.onRequestFinished();
							host.onLoadFailed(pageInt);
						} else {
							if (1 == pageInt) {
								if (response.message.data.coupnList != null) {
									host.dataList = response.message.data.coupnList;
								} else {
									host.dataList = new ArrayList<>();
								}
								host.onRefreshFinished();
							} else {
								// An empty or missing later page ends paging with a toast. The
								// list stays unchanged; handleResponse has ended the request.
								if (response.message.data.coupnList != null && response.message.data.coupnList.size() > 0) {
									host.dataList.addAll(response.message.data.coupnList);
									host.onLoadMoreFinished();
								} else {
									if (TextUtils.isEmpty(response.message.data.msg)) {
										host.showToast(getString(R.string.toast_getMoreDataDone));
									} else {
										host.showToast(response.message.data.msg);
									}
								}
							}
						}
					}
					protected void handleNotMars(MarsBaseResEntity<MessageSearchCreateCouponLog> response) {}
					// Runs for each response: it ends the request, then hands the response to
					// CustomObserver's onNext.
					public void handleResponse(MarsBaseResEntity<MessageSearchCreateCouponLog> response) {
						host.onRequestFinished();
						super.onNext(response);
					}
				});
		
	}
	
}
