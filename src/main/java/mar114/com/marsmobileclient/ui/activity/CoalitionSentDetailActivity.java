/*
 * Shows the paged list of phone numbers a coupon was sent to, filtered by phone, and lets the user
 * resend the code to a row. onCreate reads the coupon's ids and pageType from the Intent, wires
 * refresh, load-more, search and empty-view retry, and asks for page 1; every path goes through
 * searchPhones, whose callback replaces or extends couponList according to the pageNum field. The
 * adapter reads couponList on each bind and, for rows that may be resent, routes an icon click to
 * onItemClick, which asks for confirmation and then calls resendTCode. serverDate also parses the
 * dates for CoalitionScannedDetailActivity.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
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

/**
 * All list state is changed on the main thread, where both requests deliver their answers.
 */
public class CoalitionSentDetailActivity extends PresenterActivity implements OnItemClickListener {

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
    private String couponId;
    private String couponNum;
    /**
     * Defaults to 2 when the Intent has no "differenceId"; sent with every page request.
     */
    private int differenceId;

    private CoalitionSentAdapter adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");


    private String autoId;
    protected int pageSize = 20;
    /**
     * Pages are 1-based and hold 20 rows; pageNum is the page last asked for and steps back when a
     * later page brings nothing.
     */
    protected int pageNum = 1;
    protected int lastRequestedPage = 1;
    /**
     * Shared with the adapter; page 1 replaces the list object with the server's list and later
     * pages are appended.
     */
    public List<MessageSearchPhone.Data.CouponInfo> couponList = new ArrayList<>();

    /**
     * Only the request built while this is true passes true to CustomObserver; onStart clears it
     * for the rest.
     */
    private boolean firstLoad = true;
    /**
     * Holds the search box text and serves as the filter for refresh, retry and load-more too.
     */
    public String phone = "";
    /**
     * 0 (the default) marks rows with status "0" as resendable and hides the two company lines;
     * any other value shows the companies and no resend icon.
     */
    private int pageType;

    /**
     * The answer is checked against the pageNum field at arrival time, not against the pageNum
     * argument, so callers set the field first. Page, size and differenceId go out as strings,
     * e.g. page 2 as "2" with size "20".
     */
    private void searchPhones(String nickName, String couponID, String autoId, int pageNum, int differenceId) {
        ReqMsgParamsSearchCoalitionSentPhone msgParams = new ReqMsgParamsSearchCoalitionSentPhone(
                GlobalPrefs.getMerchantId(this), autoId, nickName, couponID, "" + pageNum, "" + pageSize, "" + differenceId);
        HttpJsonUtils.getHttpApiInstance().searchCoalitionSentPhone(new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionSentPhone", msgParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchPhone>>(context, activityName, firstLoad) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Runs after the observer was built with the old firstLoad value, so only
                        // later requests see false.
                        firstLoad = false;
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchPhone> entity) {
                        // Stops the refresh or load-more spinner on every answer.
                        rv.setPullLoadMoreCompleted();
                        // A missing data block counts as an empty page.
                        List<MessageSearchPhone.Data.CouponInfo> rows = entity.message.data == null ? null : entity.message.data.sendList;
                        // Page 1 drops earlier rows and never leaves couponList null.
                        if (CoalitionSentDetailActivity.this.pageNum == 1) {
                            couponList = rows == null ? new ArrayList<MessageSearchPhone.Data.CouponInfo>() : rows;
                        } else if (rows == null || rows.isEmpty()) {
                            // Undoes the step made by loadNextPage, so after an empty page 4
                            // pageNum is 3 and the next load-more asks for 4 again.
                            CoalitionSentDetailActivity.this.pageNum--;
                            showToast(getString(R.string.toast_noMoreDataDone));
                        } else {
                            couponList.addAll(rows);
                        }
                        // Empty view type 2 with the list hidden when nothing is held, type 4 with
                        // the list shown otherwise.
                        rv.setVisibility(couponList.isEmpty() ? View.GONE : View.VISIBLE);
                        empty.setErrorType(couponList.isEmpty() ? 2 : 4);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchPhone> entity) {
                    }

                    @Override
                    protected void onErrorCustom(Throwable t) {
                        // Other errors are handled as a lost connection.
                        onNoInternet();
                    }

                    @Override
                    protected void onNoInternet() {
                        rv.setPullLoadMoreCompleted();
                        // Only a failed first page switches the empty view, to type 3, whose click
                        // retries page 1.
                        if (CoalitionSentDetailActivity.this.pageNum == 1) empty.setErrorType(3);
                        // A failed later page is asked for again by the next load-more.
                        else CoalitionSentDetailActivity.this.pageNum--;
                    }
                });
    }

    /**
     * A date of the server's answers, "yyyy-MM-dd HH:mm:ss".
     */
    static Date serverDate(String date) {
        try {
            // A new formatter per call, so callers share no parser state.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (java.text.ParseException e) {
            // An unparseable text gives the epoch instead of an exception, so a row still binds
            // and shows the epoch in local time.
            return new Date(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Raises pageNum before the request so that the callback sees the page it asked for.
     */
    public void loadNextPage() {
        pageNum++;
        searchPhones(phone, couponId, autoId, pageNum, differenceId);
        lastRequestedPage = pageNum;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter reads couponList, which is empty until page 1 arrives.
        adapter = new CoalitionSentAdapter();
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 8.0F)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // Hidden until a page with rows has been shown.
        rv.setVisibility(View.GONE);
        // Refresh reloads page 1 with the current filter; load-more asks for the next page.
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                searchPhones(phone, couponId, autoId, pageNum, differenceId);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                searchPhones(phone, couponId, autoId, pageNum, differenceId);
            }
        });
        sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
            @Override
            public void onSearchClick() {

                // Searches from page 1 only for an empty box (no filter) or a number PhoneUtil
                // accepts; otherwise a toast is shown and the list is kept.
                if (PhoneUtil.isPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
                    pageNum = 1;
                    searchPhones(phone, couponId, autoId, pageNum, differenceId);
                } else {
                    Toast.makeText(CoalitionSentDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onSearchTextChanged(String s) {
                phone = s;
            }
        });
        // Makes this activity the target of resend icon clicks; bindItem only sets a click handler
        // when a listener is present.
        adapter.setItemClickListener(this);

        Intent intent = this.getIntent();
        couponId = intent.getStringExtra("couponId");
        autoId = intent.getStringExtra("autoId");
        couponNum = intent.getStringExtra("num");
        differenceId = intent.getIntExtra("differenceId", 2);
        // Read before the first request so the first bind already uses the right row layout.
        pageType = intent.getIntExtra("pageType", 0);


        // First load sends an empty filter, matching the empty phone field.
        searchPhones("", couponId, autoId, pageNum, differenceId);


    }

    /**
     * Called with the position of the row whose resend icon was tapped.
     */
    @Override
    public void onItemClick(View view, final int position) {

        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_resend)
                .setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is read when the user confirms, not when the icon was tapped, so
                        // it is whatever couponList holds at that position by then.
                        MessageSearchPhone.Data.CouponInfo couponInfo = couponList.get(position);
                        // Without a code id or mobile number nothing is sent and a failure toast
                        // is shown.
                        if (couponInfo == null || TextUtils.isEmpty(couponInfo.tcodeId) || TextUtils.isEmpty(couponInfo.mobile)) {
                            Toast.makeText(CoalitionSentDetailActivity.this, R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
                        } else {
                            resendTCode(couponInfo.tcodeId, couponInfo.mobile);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();

    }



    public void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts one repeatSendTcode request with the merchant id, the row's phone and code id, and the
     * login name, then shows a single toast with the outcome.
     */
    public void resendTCode(String tCodeId, String phone) {
        ReqMsgParamsRepeatSendTCode msgParams = new ReqMsgParamsRepeatSendTCode(GlobalPrefs.getMerchantId(this), phone, tCodeId, GlobalPrefs.getLoginName(this));
        ReqMsg reqMsg = new ReqMsg<>("repeatSendTcode", msgParams);
        MarsBaseReqEntity reqEntity = new MarsBaseReqEntity<>(reqMsg);
        HttpJsonUtils.getHttpApiInstance().repeatSendTCode(reqEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(CoalitionSentDetailActivity.this.context, activityName, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
                        // A missing data block is reported as a failure.
                        MessageRepeatSendTCode.Data data = entity.message.data;
                        if (data != null) {
                            String status = data.status;
                            // On success or failure the server's msg is shown when it has text;
                            // otherwise the matching built-in success or failure string is used.
                            if (MessageRepeatSendTCode.Data.STATUS_SUCCESS.equals(status)) {
                                String msg = data.msg;
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                } else {
                                    showToast(getString(R.string.toast_resendSuccess));
                                }
                            } else {
                                String msg = data.msg;
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                } else {
                                    showToast(getString(R.string.toast_resendFailure));
                                }
                            }
                        } else {
                            showToast(getString(R.string.toast_resendFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // Transport errors are only logged; the user sees no toast here.
                        LogUtil.logError("补发失败", e);
                    }

                    @Override
                    protected void onNoInternet() {
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                    }
                });
    }

    /**
     * Draws one row per entry of couponList, with the layout chosen by pageType and the row's
     * status.
     */
    private class CoalitionSentAdapter extends RecyclerView.Adapter {
        private OnItemClickListener itemClickListener;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        public CoalitionSentAdapter() {
        }

        public SentViewHolder createHolder(ViewGroup parent, int viewType) {
            return new SentViewHolder(LayoutInflater.from(CoalitionSentDetailActivity.this).inflate(R.layout.item_rv_sent_phone, parent, false));
        }

        /**
         * A null entry is cleared through holder.clear(); otherwise each visible field is set from
         * the entry.
         */
        public void bindItem(SentViewHolder holder, final int position) {


            MessageSearchPhone.Data.CouponInfo couponInfo = couponList.get(position);

            if (couponInfo == null) {
                holder.clear();
            } else {
                String status = couponInfo.status;
                // Only status "0" rows on pageType 0 get the resend icon; every other row has it
                // set INVISIBLE so a recycled row loses it.
                if ("0".equals(status) && pageType == 0) {
                    holder.resendIcon.setVisibility(View.VISIBLE);
                    holder.resendIcon.setImageResource(R.drawable.resendnew);
                    if (itemClickListener != null) {
                        holder.resendIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the position captured at bind time, which is the row
                                // index in couponList.
                                itemClickListener.onItemClick(v, position);
                            }
                        });
                    }
                } else {
                    holder.resendIcon.setVisibility(View.INVISIBLE);
                }
                // Company lines are GONE on pageType 0 and filled with the account names
                // otherwise.
                if (pageType == 0) {
                    holder.sentCompanyView.setVisibility(View.GONE);
                    holder.sentOneCompanyView.setVisibility(View.GONE);
                } else {
                    holder.sentCompanyView.setVisibility(View.VISIBLE);
                    holder.sentOneCompanyView.setVisibility(View.VISIBLE);
                    holder.sentCompanyView.setText(getString(R.string.send_voucher_company) + couponInfo.accountName);
                    holder.sentOneCompanyView.setText(getString(R.string.send_voucher_one_company) + couponInfo.accountOneName);
                }
                // createDate is the server's "yyyy-MM-dd HH:mm:ss", shown as e.g. "2020-01-05 14:30".
                holder.sentTimeView.setText(getString(R.string.sendTime) + dateFormat.format(serverDate(couponInfo.createDate)));
                // Label from resources plus the raw mobile field.
                holder.phoneView.setText(getString(R.string.sendPhonenumber) + couponInfo.mobile);

            }


        }


        void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            // Reads the list's current size, so notifyDataSetChanged after each page shows the new
            // rows.
            return couponList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only makes SentViewHolder.
            bindItem((SentViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Finds the row's views once when the row is created, so binding only sets text,
         * visibility and the click handler.
         */
        class SentViewHolder extends BaseViewHolder {
            TextView sentTimeView;
            TextView phoneView;
            TextView sentCompanyView;
            TextView sentOneCompanyView;
            ImageView resendIcon;

            SentViewHolder(View itemView) {
                super(itemView);
                sentTimeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
                phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
                sentCompanyView = (TextView) itemView.findViewById(R.id.tv_sentCompany);
                sentOneCompanyView = (TextView) itemView.findViewById(R.id.tv_sentOneCompany);
                resendIcon = (ImageView) itemView.findViewById(R.id.iv_resend);
            }
        }
    }
}
