/*
 * Builds Mars JSON requests for the coupon list and for sending coupons. Each request runs on an
 * RxJava io thread, and its result reaches the RecyclerFragment host on the Android main thread.
 * loadCoupons keeps the host's dataList in step with paging: page 1 replaces it and later pages
 * append to it. Every failure path calls onRequestFinished and then onLoadFailed with the same
 * page. sendMar reports its outcome only as a toast, and the host must be a
 * SendCouponListFragment.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import android.text.TextUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.DismissOnCompleteObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetCoupons;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSendMar;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetCoupons;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSendMar;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponListFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;

/**
 * Loads paged coupon lists into a RecyclerFragment host and sends selected coupon ids through
 * sendMar.
 */
public class MarPresenter extends RecyclerPresenter{
    public MarPresenter(RecyclerFragment host) {
        super(host);
    }

    /**
     * Convenience overload that passes false as showLoading to the full version.
     */
    public void loadCoupons(int sendType,String couponType,String updateTime,String couponName,int page,int pageSize,String loadingMessage) {
        this.loadCoupons(sendType,couponType,updateTime,couponName,page,pageSize,loadingMessage,false);
    }

    /**
     * couponType and page are final because the anonymous observer reads them after this method has
     * returned.
     */
    @SuppressWarnings("unchecked")
    public void loadCoupons(int sendType, final String couponType, String updateTime, String couponName, final int page, int pageSize, String loadingMessage, boolean showLoading) {
        // Page values are sent as strings, e.g. page 3 becomes "3". The last parameter slot
        // receives couponName; sendType is the send scope (1 self, 2 coalition).
        ReqMsgParamsGetCoupons params = new ReqMsgParamsGetCoupons(GlobalPrefs.getOrgId(App.appContext),page+"",pageSize+"",couponType,null,couponName);
        // sendType is not a constructor argument, so it is set afterwards as text, e.g. 2 becomes
        // "2".
        params.sendType = sendType + "";
        // The action name "coupnList" and the params go into a ReqMsg, which is wrapped in the
        // MarsBaseReqEntity envelope that getCoupons posts.
        MarsBaseReqEntity entity = new MarsBaseReqEntity(
                new ReqMsg(
                        "coupnList",
                        params
                )
        );
        // Nothing is sent until subscribe, and each loadCoupons call starts its own request, so
        // overlapping calls for different pages can finish in any order.
        HttpJsonUtils.getHttpApiInstance().getCoupons(entity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new CustomObserver(host.getContext(),loadingMessage,false) {

                    // Called from the onNext override below. super.onNext reaches CustomObserver's
                    // own onNext rather than that override, so the hand-off does not loop back
                    // here.
                    public void handleResponse(MarsBaseResEntity<MessageGetCoupons> res) {
                        super.onNext(res);
                    }

                    protected void handleMarsResponse(MarsBaseResEntity<MessageGetCoupons> res) {
                        // A response with no data block counts as a failure: the host first ends
                        // its request state, then is told which page failed.
                        if (null == res.message.data) {
                            host.onRequestFinished();
                            host.onLoadFailed(page);
                        } else {
                            // Page 1 is a refresh. A non-null list replaces dataList outright,
                            // while a null list leaves the old rows in place but still ends the
                            // refresh.
                            if (1 == page) {
                                if (null != res.message.data.coupnList)
                                    host.dataList = res.message.data.coupnList;
                                host.onRefreshFinished();
                            } else {
                                // Later pages append. A null list marks the end of data, and the
                                // user sees the server msg, or the default done text when msg is
                                // null or empty.
                                if (null != res.message.data.coupnList) {
                                    host.dataList.addAll(res.message.data.coupnList);
                                } else {
                                    if (TextUtils.isEmpty(res.message.data.msg)) {
                                        host.showToast(MarPresenter.this.getString(R.string.toast_getMoreDataDone));
                                    } else {
                                        host.showToast(res.message.data.msg);
                                    }
                                }
                                // Runs whether rows were added or not.
                                host.onLoadMoreFinished();
                            }
                        }
                    }

                    // Responses routed as non-Mars are dropped here without calling any host
                    // method.
                    protected void handleNotMarsResponse(MarsBaseResEntity<MessageGetCoupons> res) {}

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

    /**
     * Sends the given coupon ids with the notice source, the login name from GlobalPrefs and a
     * fixed first value "10000"; the last two slots are null. DismissOnCompleteObserver receives
     * the host's context and fragmentTag.
     */
    @SuppressWarnings("unchecked")
    public void sendMar(ArrayList<String> ids,String noticeSource) {
        MarsBaseReqEntity entity = new MarsBaseReqEntity(
                new ReqMsg(
                        "SendMar",
                        new ReqMsgParamsSendMar("10000",ids, noticeSource, GlobalPrefs.getLoginName(App.appContext), null, null)
                )
        );
        HttpJsonUtils.getHttpApiInstance().sendMar(entity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new DismissOnCompleteObserver(host.getContext(),host.fragmentTag, true) {

                    protected void handleResponse(MarsBaseResEntity<MessageSendMar> res) {
                        // The cast throws ClassCastException unless the host is a
                        // SendCouponListFragment, so sendMar works only for that fragment.
                        SendCouponListFragment sendFragment = (SendCouponListFragment) host;
                        // With no data block the local failure string is shown. Otherwise the
                        // server's msg is shown as it is.
                        if (null == res.message.data) {
                            sendFragment.showToast(MarPresenter.this.getString(R.string.toast_sendMarFailure));
                        } else {
                            sendFragment.showToast(res.message.data.msg);
                        }
                    }

                    protected void handleNotMarsResponse(MarsBaseResEntity<MessageSendMar> res) {}

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        host.onRequestFinished();
                    }

                    @Override
                    protected void onNextMars(Object o) {
                        handleResponse((MarsBaseResEntity) o);
                    }

                    @Override
                    protected void onNextNotMars(Object o) {
                        handleNotMarsResponse((MarsBaseResEntity) o);
                    }

                    @Override
                    protected void onStart(Disposable d) {}

                    // With no network, this observer reports nothing to the host.
                    @Override
                    protected void onNoInternet() {}
                });
    }
}
