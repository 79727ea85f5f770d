/*
 * Shows one coupon's details, passed in through the launching Intent, and a paged list of the
 * phone numbers it was sent to, fetched with the sendList request. Every load goes through
 * searchSentPhones: the first page from onCreate, pull-to-refresh, a tap on the empty view, the
 * search box, and later pages from loadNextPage. Those callers share pageIndex, prevPageIndex and
 * sentPhoneList with the response observer. A page-1 response replaces the list, later pages
 * append, and an empty or failed later page rolls pageIndex back so the same page is asked for
 * again. Rows with status "0" show a resend icon, which leads through a confirm dialog to
 * resendCode.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetCoupons;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchPhone;
import mar114.com.marsmobileclient.util.DensityUtils;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.util.PhoneUtil;
import mar114.com.marsmobileclient.util.SpaceItemDecoration;
import mar114.com.marsmobileclient.widget.EmptyView;
import mar114.com.marsmobileclient.widget.SearchLayout;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;

public class ActivityDetailActivity extends PresenterActivity implements OnItemClickListener {
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_beginData)
    TextView tv_beginData;
    @BindView(R.id.tv_endData)
    TextView tv_endData;
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    @BindView(R.id.empty)
    EmptyView empty;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String couponId;
    /**
     * Shown in tv_num by showCouponDetail.
     */
    private String couponNum;
    /**
     * Sent as the page size of every sendList request, converted to a string.
     */
    protected int pageSize = 20;
    /**
     * 1-based page the list is on. Each fresh search resets it to 1, and failures step it back.
     */
    protected int pageIndex = 1;
    private SentPhoneAdapter adapter;
    /**
     * Raw List holding CouponInfo rows. A page-1 response replaces it rather than clearing it,
     * which works because the adapter reads this field on every call.
     */
    public List sentPhoneList = new ArrayList<MessageSearchPhone.Data.CouponInfo>();
    /**
     * The page loadNextPage last requested. The rollbacks set pageIndex to one below it.
     */
    protected int prevPageIndex = 1;
    /**
     * Starts empty and is sent as the phone filter of every request.
     */
    public String searchKeyword = "";

    /**
     * Writes the type label only for the three known type constants; any other value leaves
     * tv_type unchanged.
     */
    private void showCouponDetail(String couponName, int couponType, String num, String beginTime, String endTime) {
        switch (couponType) {
            case MessageGetCoupons.Data.RawResult.TYPE_MONEY:
                tv_type.setText(getString(R.string.voucherType_) + getString(R.string.moneyVoucher));
                break;
            case MessageGetCoupons.Data.RawResult.TYPE_DISCOUNT:
                tv_type.setText(getString(R.string.voucherType_) + getString(R.string.discountVoucher));
                break;
            case MessageGetCoupons.Data.RawResult.TYPE_IDENTITY:
                tv_type.setText(getString(R.string.voucherType_) + getString(R.string.identityVoucher));
                break;
            default:
                break;
        }
        tv_name.setText(couponName);
        tv_num.setText(getString(R.string.sendNum) + couponNum);
        tv_beginData.setText(getString(R.string.startTime_) + beginTime);
        tv_endData.setText(getString(R.string.endTime_) + endTime);
    }

    /**
     * Builds a sendList request with page and pageSize as strings, runs it on the io scheduler and
     * handles the result on the main thread. The observer decides between replacing and appending
     * by comparing the shared pageIndex with 1, not the page argument, so pageIndex must still
     * match page when the response arrives.
     */
    private void searchSentPhones(String phoneNumber, String couponId, int page) {
        ReqMsgParamsSearchSendPhone searchSendPhoneParams = new ReqMsgParamsSearchSendPhone(phoneNumber, couponId, page + "", pageSize + "");
        MarsBaseReqEntity<ReqMsgParamsSearchSendPhone> marsBaseReqEntity = new MarsBaseReqEntity<>(new ReqMsg<>("sendList", searchSendPhoneParams));
        Observable<MarsBaseResEntity<MessageSearchPhone>> observable = HttpJsonUtils.getHttpApiInstance().searchPhone(marsBaseReqEntity);
        Observer<MarsBaseResEntity<MessageSearchPhone>> observer = new CustomObserver<MarsBaseResEntity<MessageSearchPhone>>(context, activityName, false) {
            @Override
            protected void onNextMars(MarsBaseResEntity<MessageSearchPhone> messageSearchPhoneMarsBaseResEntity) {
                // A response with no data only ends the loading indicator; the list and pageIndex
                // stay as they were.
                if (messageSearchPhoneMarsBaseResEntity.message.data == null) {
                    stopLoading();
                    return;
                }
                // Page 1 replaces the list, using a new empty list when sendList is null, so
                // refreshList can switch to the empty view.
                if (1 == ActivityDetailActivity.this.pageIndex) {
                    if (messageSearchPhoneMarsBaseResEntity.message.data.sendList != null) {
                        sentPhoneList = messageSearchPhoneMarsBaseResEntity.message.data.sendList;
                    } else {
                        sentPhoneList = new ArrayList<MessageSearchPhone.Data.CouponInfo>();
                    }
                    // Guards against views that have been unbound by the time the response
                    // arrives.
                    if (null != rv && null != empty) {
                        refreshList();
                    }
                } else if (messageSearchPhoneMarsBaseResEntity.message.data.sendList != null && messageSearchPhoneMarsBaseResEntity.message.data.sendList.size() > 0) {
                    sentPhoneList.addAll(messageSearchPhoneMarsBaseResEntity.message.data.sendList);
                    notifyListChanged();
                } else {
                    // An empty later page is treated as the end. Example: loadNextPage asked for
                    // page 3, so prevPageIndex is 3; no rows came back, so pageIndex becomes 2,
                    // and the next load-more asks for page 3 again.
                    ActivityDetailActivity.this.pageIndex = ActivityDetailActivity.this.prevPageIndex - 1;
                    showToast(getString(R.string.toast_noMoreDataDone));
                    notifyListChanged();
                }
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageSearchPhone> messageSearchPhoneMarsBaseResEntity) {
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onErrorCustom(Throwable e) {
                //显示错误界面
                if(null != empty) {
                    // Only a failed first page clears the rows and sets the empty view to error
                    // type 3; a failed later page keeps the rows already shown.
                    if (1 == ActivityDetailActivity.this.pageIndex) {
                        empty.setErrorType(3);
                        //清空列表数据，一般是在下拉刷新中使用。
                        if (adapter != null) {
                            // Replacing the list and notifying the adapter together keeps the
                            // adapter's count in step with its data.
                            sentPhoneList = new ArrayList<MessageSearchPhone.Data.CouponInfo>();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // After the indicator stops, onSearchFailed rolls pageIndex back and shows the
                // failure toast.
                stopLoading();
                onSearchFailed();
            }

            @Override
            protected void onNoInternet() {
                stopLoading();
                if (1 == ActivityDetailActivity.this.pageIndex) {
                    if (null != empty) empty.setErrorType(3);
                } else {
                    // Runs before loadNextPage records the page, so the page is asked for again.
                    ActivityDetailActivity.this.pageIndex--;
                }
            }

        };
        // The call runs on the io scheduler and the callbacks run on the main thread, so they can
        // touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    /**
     * Single-view-type adapter over the activity's sentPhoneList field. It reads the field on each
     * call, so after the list is replaced a notifyDataSetChanged is enough.
     */
    private class SentPhoneAdapter extends RecyclerView.Adapter {
        /**
         * Receives taps on a row's resend icon together with the row's position.
         */
        private OnItemClickListener resendListener;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        public SentPhoneHolder createHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(ActivityDetailActivity.this).inflate(R.layout.item_rv_sent_phone, parent, false);
            return new SentPhoneHolder(view);
        }

        /**
         * Rows with status "0" show the resend icon, wired to report this position. Other rows
         * hide the icon with INVISIBLE, so the row keeps its layout.
         */
        public void bindHolder(final SentPhoneHolder holder, final int position) {
            MessageSearchPhone.Data.CouponInfo couponInfo = (MessageSearchPhone.Data.CouponInfo) sentPhoneList.get(position);
            if ("0".equals(couponInfo.status)) {
                holder.resendView.setVisibility(View.VISIBLE);
                holder.resendView.setImageResource(R.drawable.resendnew);
                if (resendListener != null)
                    holder.resendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes on the position captured at bind time; onItemClick reads the
                            // row again from sentPhoneList.
                            resendListener.onItemClick(v, position);
                        }
                    });
            } else {
                holder.resendView.setVisibility(View.INVISIBLE);
            }
            holder.sentTimeView.setText(getString(R.string.sendTime) + couponInfo.createDate);
            holder.phoneView.setText(getString(R.string.sendPhonenumber) + couponInfo.mobile);
        }

        void setResendListener(OnItemClickListener listener) {
            this.resendListener = listener;
        }

        @Override
        public int getItemCount() {
            return sentPhoneList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SentPhoneHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Looks up the three row views once for each inflated row.
         */
        class SentPhoneHolder extends BaseViewHolder {
            TextView sentTimeView;
            TextView phoneView;
            ImageView resendView;

            SentPhoneHolder(View itemView) {
                super(itemView);
                sentTimeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
                phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
                resendView = (ImageView) itemView.findViewById(R.id.iv_resend);
            }
        }
    }
    /**
     * Asks for confirmation first. The row is read again from sentPhoneList when confirmed, and a
     * row without tcodeId or mobile only shows the failure toast.
     */
    @Override
    public void onItemClick(View v, final int position) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_resend)
                .setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MessageSearchPhone.Data.CouponInfo couponInfo = (MessageSearchPhone.Data.CouponInfo) ActivityDetailActivity.this.sentPhoneList.get(position);
                        if(null != couponInfo && !TextUtils.isEmpty(couponInfo.tcodeId) && !TextUtils.isEmpty(couponInfo.mobile)){
                            resendCode(couponInfo.tcodeId, couponInfo.mobile, ActivityDetailActivity.this.activityName);
                        }else {
                            Toast.makeText(ActivityDetailActivity.this, R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    public void showToast(String toastTest){
        Toast.makeText(this, toastTest, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a repeatSendTcode request with the organisation ID and login name from GlobalPrefs
     * plus the row's phone and code ID. The result toast is chosen in order: the success string
     * when status equals STATUS_SUCCESS, otherwise the server's msg if it is non-empty, otherwise
     * the generic failure string. Errors that reach onErrorCustom are only logged, and
     * onNoInternet does nothing.
     */
    public void resendCode(String id, String phoneNumber, String activityName) {
        ReqMsgParamsRepeatSendTCode params = new ReqMsgParamsRepeatSendTCode(GlobalPrefs.getOrgId(App.appContext), phoneNumber, id, GlobalPrefs.getLoginName(App.appContext));
        MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> marsBaseReqEntity = new MarsBaseReqEntity<>(new ReqMsg<>("repeatSendTcode", params));
        Observable<MarsBaseResEntity<MessageRepeatSendTCode>> observable = HttpJsonUtils.getHttpApiInstance().repeatSendTCode(marsBaseReqEntity);
        Observer<MarsBaseResEntity<MessageRepeatSendTCode>> observer = new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context, activityName, true) {
            @Override
            protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> messageRepeatSendTCodeMarsBaseResEntity) {
                // A response without a data block also counts as a failure.
                if(messageRepeatSendTCodeMarsBaseResEntity.message.data != null){
                    if(MessageRepeatSendTCode.Data.STATUS_SUCCESS.equals(messageRepeatSendTCodeMarsBaseResEntity.message.data.status)){
                        showMessage(getString(R.string.toast_resendSuccess));
                    }else if(!TextUtils.isEmpty(messageRepeatSendTCodeMarsBaseResEntity.message.data.msg)){
                        showMessage(messageRepeatSendTCodeMarsBaseResEntity.message.data.msg);
                    }else{
                        showMessage(getString(R.string.toast_resendFailure));
                    }
                }else {
                    showMessage(getString(R.string.toast_resendFailure));
                }
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> messageRepeatSendTCodeMarsBaseResEntity) {
            }

            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onErrorCustom(Throwable e) {
                LogUtil.logObjects(new Object[]{"补发失败", e});
            }

            @Override
            protected void onNoInternet() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected void initPresenter() {
    }

    public void showMessage(String msg) {
        Toast.makeText(ActivityDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the pull or load-more indicator. The null check covers views cleared by unbinding.
     */
    public void stopLoading() {
        if (null != rv) {
            rv.setPullLoadMoreCompleted();
        }
    }

    /**
     * pageIndex is incremented before the request so the observer sees a page above 1 and appends.
     * The page is then recorded in prevPageIndex for the rollbacks. Example: on page 2, a
     * load-more sets both pageIndex and prevPageIndex to 3 and requests page 3.
     */
    public void loadNextPage() {
        ++pageIndex;
        this.searchSentPhones(this.searchKeyword, this.couponId, pageIndex);
        prevPageIndex = pageIndex;
    }

    /**
     * Called from the first-page branch of the response, so the choice between showing the list
     * and showing the empty view depends on the whole new list. Error types 4 and 2 are passed to
     * the empty view for the two cases.
     */
    public void refreshList() {
        if (0 != sentPhoneList.size()) {
            if (null != empty) {
                empty.setErrorType(4);
            }
            if (null != rv) {
                rv.setVisibility(View.VISIBLE);
            }
        } else {
            rv.setVisibility(View.GONE);
            if (null != empty) {
                empty.setErrorType(2);
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (null != rv) {
            rv.setPullLoadMoreCompleted();
        }
    }

    /**
     * A failed later page steps pageIndex back from prevPageIndex, the page loadNextPage last
     * requested, so the next load-more asks for it again. A failed first page stays at 1.
     */
    public void onSearchFailed() {
        if (1 != pageIndex) {
            pageIndex = prevPageIndex - 1;
        }
        Toast.makeText(ActivityDetailActivity.this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used after appending or reaching the end. It ends load-more and redraws the list without
     * touching the empty view.
     */
    public void notifyListChanged() {
        stopLoading();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The bound views are used right after super.onCreate, so they must be set by then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created and attached first. The first request goes out only at the end,
        // after couponId has been read from the Intent.
        adapter = new SentPhoneAdapter();

        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 8.0F)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // Hidden until refreshList finds rows.
        rv.setVisibility(View.GONE);
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh, a tap on the empty view and a valid search all restart at page
                // 1, so the response replaces the list.
                pageIndex = 1;
                searchSentPhones(searchKeyword, couponId, pageIndex);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                searchSentPhones(searchKeyword, couponId, pageIndex);
            }
        });
        sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
            @Override
            public void onSearchClick() {
                // An empty keyword is allowed. Anything else must pass PhoneUtil.isPhoneNumber; if
                // it does not, only a toast is shown and no request is sent.
                if(PhoneUtil.isPhoneNumber(searchKeyword) || TextUtils.isEmpty(searchKeyword)){
                    pageIndex = 1;
                    searchSentPhones(searchKeyword, couponId, pageIndex);
                }else {
                    Toast.makeText(ActivityDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSearchTextChanged(String text) {
                // The text is only stored here; nothing is sent until the search is clicked.
                searchKeyword = text;
            }
        });
        adapter.setResendListener(this);

        //获取列表传递过来的数据
        Intent intent = getIntent();
        couponId = intent.getStringExtra("couponId");
        String couponName = intent.getStringExtra("couponName");
        // Defaults to 0 when the extra is absent.
        int type = intent.getIntExtra("couponType",0);
        couponNum = intent.getStringExtra("num");
        String beginTime = intent.getStringExtra("beginTime");
        String endTime = intent.getStringExtra("endTime");
        showCouponDetail(couponName,type,couponNum,beginTime,endTime);
        // The first load uses an empty keyword and pageIndex 1.
        searchSentPhones("", couponId, pageIndex);
    }
}
