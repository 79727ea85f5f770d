/*
 * Loads a shop's send log by building a SearchSendLog request from the coupon type, the org id
 * from GlobalPrefs, the page, page size, keyword and date. The request is posted on the io
 * scheduler, and its result is applied to the RecyclerFragment host on the main thread. A missing
 * data block, an error or no network each call onRequestFinished and then onLoadFailed with the
 * requested page.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchSendLog;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;

/**
 * Shop-side loader of the coupons sent on one day, built on CoalitionRecyclerPresenter. Page 1
 * replaces the host's dataList and later pages append to it.
 */
public class ShopCouponPresenter extends CoalitionRecyclerPresenter{
    public ShopCouponPresenter(RecyclerFragment host) {
        super(host);
    }

    /**
     * Overload that fixes showLoading to false.
     */
    public void loadCoupons(String couponType,String date,String keyword,int page,int pageSize,String loadingMessage) {
        this.loadCoupons(couponType,date,keyword,page,pageSize,loadingMessage,false);
    }

    /**
     * couponType and page are final because the anonymous observer reads them after this method has
     * returned.
     */
    @SuppressWarnings("unchecked")
    public void loadCoupons(final String couponType, String date, String keyword, final int page, int pageSize, String loadingMessage, boolean showLoading) {
        // Page values are sent as strings, e.g. page 2 becomes "2". The day
        // (yyyy-MM-dd) goes in date.
        ReqMsgParamsSearchSendLog params = new ReqMsgParamsSearchSendLog(couponType,GlobalPrefs.getOrgId(App.appContext),page+"",pageSize+"");
        // keyword and date are set after construction because the constructor takes only the type,
        // org id, page and page size.
        params.keyword = keyword;
        params.date = date;
        // The params go into a ReqMsg named "SearchSendLog" inside the MarsBaseReqEntity that
        // searchSendLog posts.
        MarsBaseReqEntity entity = new MarsBaseReqEntity(
                new ReqMsg(
                        "SearchSendLog",
                        params
                )
        );
        // Each call starts its own request on subscribe. onStart ignores the Disposable, so
        // nothing here cancels a request once it has started.
        HttpJsonUtils.getHttpApiInstance().searchSendLog(entity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new CustomObserver(host.getContext(),loadingMessage,false) {
                    // Entry point from the onNext override. super.onNext runs CustomObserver's own
                    // handling rather than that override, so there is no recursion.
                    public void handleResponse(MarsBaseResEntity<MessageSearchSendLog> res) {
                        super.onNext(res);
                    }

                    protected void handleMarsResponse(MarsBaseResEntity<MessageSearchSendLog> res) {
                        // A missing data block is handled like a network error: the request state
                        // ends, then the failed page number goes to the host.
                        if (null == res.message.data) {
                            host.onRequestFinished();
                            host.onLoadFailed(page);
                        } else {
                            // A null list on page 1 leaves the old list in place, but
                            // onRefreshFinished still runs.
                            if (1 == page) {
                                if (null != res.message.data.sendList)
                                    host.dataList = res.message.data.sendList;
                                host.onRefreshFinished();
                            } else {
                                // On later pages a null list means the end of data. The
                                // server msg is shown, or the default done text when msg is empty.
                                if (null != res.message.data.sendList) {
                                    host.dataList.addAll(res.message.data.sendList);
                                } else {
                                    if (TextUtils.isEmpty(res.message.data.msg)) {
                                        host.showToast(ShopCouponPresenter.this.getString(R.string.toast_getMoreDataDone));
                                    } else {
                                        host.showToast(res.message.data.msg);
                                    }
                                }
                                // Runs after both the append and the end-of-data toast.
                                host.onLoadMoreFinished();
                            }
                        }
                    }

                    // Non-Mars responses are ignored, and the host gets no callback for them here.
                    protected void handleNotMarsResponse(MarsBaseResEntity<MessageSearchSendLog> res) {}

                    // Errors end the same way as a missing data block, with the same page passed
                    // to onLoadFailed.
                    @Override
                    protected void onErrorCustom(Throwable e) {
                        host.onRequestFinished();
                        host.onLoadFailed(page);
                    }

                    // Casts each raw item to MarsBaseResEntity; an item of any other type throws
                    // ClassCastException.
                    @Override
                    public void onNext(Object o) {
                        handleResponse((MarsBaseResEntity) o);
                    }

                    // Items classed as Mars are cast and passed to handleMarsResponse.
                    @Override
                    protected void onNextMars(Object o) {
                        handleMarsResponse((MarsBaseResEntity) o);
                    }

                    @Override
                    protected void onNextNotMars(Object o) {
                        handleNotMarsResponse((MarsBaseResEntity) o);
                    }

                    @Override
                    protected void onStart(Disposable d) {}

                    // With no network, the requested page is also reported as failed.
                    @Override
                    protected void onNoInternet() {
                        host.onRequestFinished();
                        host.onLoadFailed(page);
                    }
                });
    }
}
