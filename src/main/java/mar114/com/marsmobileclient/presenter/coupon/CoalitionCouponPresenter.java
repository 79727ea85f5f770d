/*
 * Loads paged coalition coupon lists into a RecyclerFragment: send logs, coupon history and coupon
 * search results. Each loader builds a named request with the merchant id from GlobalPrefs and
 * sends the page numbers as strings. The request runs on an io thread and its reply is handled on
 * the main thread. Page 1 replaces or clears the host's dataList and calls onRefreshFinished.
 * Later pages append and call onLoadMoreFinished, or show a toast when nothing came back. Network
 * loss and errors call onRequestFinished, then onLoadFailed with the page, so the fragment leaves
 * its loading state.
 */
package mar114.com.marsmobileclient.presenter.coupon;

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
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentLog;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCoalitionCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCoalition;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;

public class CoalitionCouponPresenter extends CoalitionRecyclerPresenter {
	
	public CoalitionCouponPresenter(RecyclerFragment host) {
		super(host);
	}

	/**
	 * Short form that passes needHint as false.
	 */
	public void loadSendLog(String couponType, String date, String keyword, int page, int pageSize, String activityName) {
		loadSendLog(couponType, date, keyword, page, pageSize, activityName, false);
	}
	/**
	 * pageInt is 1-based. 1 means a fresh load that replaces the list, and any other value
	 * appends. The page and size travel as decimal strings, so page 2 with size 20 is sent as "2"
	 * and "20".
	 */
	public void loadSendLog(String couponType, String date, String keyword, int pageInt, int pageSize, String activityName, boolean needHint) {
		
		// The arguments follow the request constructor's order: type, date, merchant id, page,
		// size, keyword. The keyword goes last here, although it is third in the method signature.
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionSendLog", new ReqMsgParamsSearchCoalitionSentLog(couponType, date, GlobalPrefs.getMerchantId(App.appContext), pageInt + "", pageSize + "", keyword)));
		HttpJsonUtils.getHttpApiInstance()
				.searchCoalitionSendLog(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCoalition>>(host.getContext(), activityName, false) {
					// Having no network and throwing an error end the same way: the request is
					// finished and this page is reported as failed.
					@Override
					protected void onNoInternet() {
						host.onRequestFinished();
						host.onLoadFailed(pageInt);
					}
					@Override
					protected void onStart(Disposable d) {}
					@Override
					protected void onErrorCustom(Throwable e) {
						host.onRequestFinished();
						host.onLoadFailed(pageInt);
					}
					// Routed through handleResponse, so onRequestFinished runs for every response
					// before it is handed to CustomObserver's own onNext.
					@Override
					public void onNext(MarsBaseResEntity<MessageSearchCoalition> t) {
						handleResponse(t);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageSearchCoalition> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageSearchCoalition> result) {
						handleNotMars(result);
					}
					// For example, pageInt 1 with a null rawResult sets a new empty ArrayList, so
					// old rows disappear. pageInt 3 with an empty rawResult leaves dataList as it
					// is and toasts the server msg, or the done text when msg is empty.
					protected void handleData(MarsBaseResEntity<MessageSearchCoalition> response) {
						// Missing data is treated like a network failure for this page.
						if (response.message.data == null) {
							host.onRequestFinished();
							host.onLoadFailed(pageInt);
						} else {
							if (1 == pageInt) {
								if (response.message.data.rawResult != null) {
									host.dataList = response.message.data.rawResult;
								} else {
									host.dataList = new ArrayList<>();
								}
								host.onRefreshFinished();
							} else {
								if (response.message.data.rawResult != null && response.message.data.rawResult.size() > 0) {
									host.dataList.addAll(response.message.data.rawResult);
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
					protected void handleNotMars(MarsBaseResEntity<MessageSearchCoalition> response) {}
					// Ends the request before passing the response on, so the fragment leaves its
					// loading state whatever the response holds.
					public void handleResponse(MarsBaseResEntity<MessageSearchCoalition> response) {
						host.onRequestFinished();
						super.onNext(response);
					}
				});
		
	}
	
	/**
	 * Short form that passes needHint as false.
	 */
	public void loadUserCouponHistory(String couponType, String date, String keyword, int page, int pageSize, String activityName) {
		loadUserCouponHistory(couponType, date, keyword, page, pageSize, activityName, false);
	}
	/**
	 * Uses the same paging rules as loadSendLog, but the list comes from couponLogList instead of
	 * rawResult.
	 */
	public void loadUserCouponHistory(String couponType, String date, String keyword, final int pageInt, int pageSize, String activityName, boolean needHint) {
		
		// The request takes type, date, page, size and then the merchant id last, unlike the other
		// two loaders, and it carries no keyword.
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("UserCoalitionCouponHis", new ReqMsgParamsUserCoalitionCouponHis(couponType, date, pageInt + "", pageSize + "", GlobalPrefs.getMerchantId(App.appContext))));
		HttpJsonUtils.getHttpApiInstance()
				.userCoalitionCouponHis(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCoalition>>(host.getContext(), activityName, false) {
					@Override
					protected void onNoInternet() {
						host.onRequestFinished();
						host.onLoadFailed(pageInt);
					}
					@Override
					protected void onStart(Disposable d) {}
					@Override
					protected void onErrorCustom(Throwable e) {
						host.onRequestFinished();
						host.onLoadFailed(pageInt);
					}
					// Every response ends the request before CustomObserver's own onNext.
					@Override
					public void onNext(MarsBaseResEntity<MessageSearchCoalition> t) {
						host.onRequestFinished();
						super.onNext(t);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageSearchCoalition> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageSearchCoalition> result) {
						handleNotMars(result);
					}
					// Page 1 with a null couponLogList clears the current list in place, so the
					// fragment keeps the same list object. An empty later page always shows the
					// done text and ignores the server msg.
					protected void handleData(MarsBaseResEntity<MessageSearchCoalition> response) {
						if (response.message.data == null) {
							host.onRequestFinished();
							host.onLoadFailed(pageInt);
						} else {
							if (1 == pageInt) {
								if (response.message.data.couponLogList != null) {
									host.dataList = response.message.data.couponLogList;
								} else {
									host.dataList.clear();
								}
								host.onRefreshFinished();
							} else {
								if (response.message.data.couponLogList != null && response.message.data.couponLogList.size() > 0) {
									host.dataList.addAll(response.message.data.couponLogList);
									host.onLoadMoreFinished();
								} else {
									host.showToast(getString(R.string.toast_getMoreDataDone));
								}
							}
						}
					}
					protected void handleNotMars(MarsBaseResEntity<MessageSearchCoalition> response) {}
				});
		
	}

	/**
	 * Short form that passes needHint as false.
	 */
	public void searchCoupons(String couponType, String date, String keyword, int page, int pageSize, String activityName) {
		searchCoupons(couponType, date, keyword, page, pageSize, activityName, false);
	}
	/**
	 * Mirrors loadSendLog with a SearchCoalitionCoupon request. The one difference is that page 1
	 * with no rawResult clears dataList in place instead of replacing it.
	 */
	public void searchCoupons(String couponType, String date, String keyword, int page, int pageSize, String activityName, boolean needHint) {
		
		MarsBaseReqEntity req = new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionCoupon", new ReqMsgParamsSearchCoalitionCoupon(couponType, date, GlobalPrefs.getMerchantId(App.appContext), page + "", pageSize + "", keyword)));
		HttpJsonUtils.getHttpApiInstance()
				.searchCoalitionCoupon(req)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCoalition>>(host.getContext(), activityName, false) {
					@Override
					protected void onNoInternet() {
						host.onRequestFinished();
						host.onLoadFailed(page);
					}
					@Override
					protected void onStart(Disposable d) {}
					@Override
					protected void onErrorCustom(Throwable e) {
						host.onRequestFinished();
						host.onLoadFailed(page);
					}
					@Override
					public void onNext(MarsBaseResEntity<MessageSearchCoalition> t) {
						handleResponse(t);
					}
					@Override
					protected void onNextMars(MarsBaseResEntity<MessageSearchCoalition> result) {
						handleData(result);
					}
					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageSearchCoalition> result) {
						handleNotMars(result);
					}
					// Paging works as in loadSendLog. The later-page toast prefers the server msg
					// and falls back to the done text.
					protected void handleData(MarsBaseResEntity<MessageSearchCoalition> response) {
						if (response.message.data == null) {
							host.onRequestFinished();
							host.onLoadFailed(page);
						} else {
							if (1 == page) {
								if (response.message.data.rawResult != null) {
									host.dataList = response.message.data.rawResult;
								} else {
									host.dataList.clear();
								}
								host.onRefreshFinished();
							} else {
								if (response.message.data.rawResult != null && response.message.data.rawResult.size() > 0) {
									host.dataList.addAll(response.message.data.rawResult);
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
					protected void handleNotMars(MarsBaseResEntity<MessageSearchCoalition> response) {}
					public void handleResponse(MarsBaseResEntity<MessageSearchCoalition> response) {
						host.onRequestFinished();
						super.onNext(response);
					}
				});
		
	}

}
