package mar114.com.marsmobileclient.presenter.coupon;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUserCouponHis;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;

/**
 * Loads the paged history of coupons used on one day into a RecyclerFragment host. Page 1 replaces
 * the host's dataList and later pages append to it.
 */
public class ScannedCouponPresenter extends RecyclerPresenter{
    public ScannedCouponPresenter(RecyclerFragment host) {
        super(host);
    }

    /**
     * Same as the full overload, with showLoading set to false.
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
        // Page values go out as strings, e.g. page 2 and pageSize 20 become "2" and "20". The
        // day (yyyy-MM-dd) goes in date; the history request has no keyword.
        ReqMsgParamsUserCouponHis params = new ReqMsgParamsUserCouponHis(GlobalPrefs.getOrgId(App.appContext),couponType,page+"",pageSize+"");
        params.date = date;
        MarsBaseReqEntity entity = new MarsBaseReqEntity(
                new ReqMsg(
                        "UserCouponHis",
                        params
                )
        );
        HttpJsonUtils.getHttpApiInstance().userCouponHis(entity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new CustomObserver(host.getContext(),loadingMessage,false) {
            // Hands the response to the base onNext. Calling this.onNext here would recurse
            // forever, since the override below calls this method.
            public void handleResponse(MarsBaseResEntity<MessageUserCouponHis> res) {
                super.onNext(res);
            }

            protected void handleMarsResponse(MarsBaseResEntity<MessageUserCouponHis> res) {
                // A response without data is handled like a network error: loading is hidden and
                // the failed page is reported.
                if (null == res.message.data) {
                    host.onRequestFinished();
                    host.onLoadFailed(page);
                } else {
                    // On page 1 a null list keeps the current list, but the host still
                    // refreshes.
                    if (1 == page) {
                        if (null != res.message.data.marConsumeLogList)
                            host.dataList = res.message.data.marConsumeLogList;
                        host.onRefreshFinished();
                    } else {
                        // On later pages a null list means nothing more to load. The server
                        // msg is shown, or the default done text when msg is empty.
                        if (null != res.message.data.marConsumeLogList) {
                            host.dataList.addAll(res.message.data.marConsumeLogList);
                        } else {
                            if (TextUtils.isEmpty(res.message.data.msg)) {
                                host.showToast(ScannedCouponPresenter.this.getString(R.string.toast_getMoreDataDone));
                            } else {
                                host.showToast(res.message.data.msg);
                            }
                        }
                        // Runs for every later page, so the host always leaves its load-more
                        // state.
                        host.onLoadMoreFinished();
                    }
                }
            }

            protected void handleNotMarsResponse(MarsBaseResEntity<MessageUserCouponHis> res) {}

            @Override
            protected void onErrorCustom(Throwable e) {
                host.onRequestFinished();
                host.onLoadFailed(page);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((MarsBaseResEntity) o);
            }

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

            @Override
            protected void onNoInternet() {
                host.onRequestFinished();
                host.onLoadFailed(page);
            }
        });
    }
}
