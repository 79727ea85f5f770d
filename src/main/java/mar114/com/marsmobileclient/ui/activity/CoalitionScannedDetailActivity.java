/*
 * Shows the paged list of scan records for one coupon and lets the user filter them by phone
 * number. onCreate reads the coupon's ids from the Intent, wires refresh, load-more, search and
 * empty-view retry, then asks for page 1. Each of these paths goes through searchPhones, which
 * posts one SearchCoalitionUserPhone request off the main thread and, back on it, replaces or
 * extends couponList depending on the pageNum field. The inner adapter reads couponList on every
 * bind, so the list and the field are the state the network callbacks and the RecyclerView share.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionUserPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchScanned;
import mar114.com.marsmobileclient.util.DensityUtils;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.PhoneUtil;
import mar114.com.marsmobileclient.util.SpaceItemDecoration;
import mar114.com.marsmobileclient.widget.EmptyView;
import mar114.com.marsmobileclient.widget.SearchLayout;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;

/**
 * Handles only the main thread: the request work runs on the io scheduler, but every callback that
 * touches couponList, pageNum or the views is delivered on the main thread.
 */
public class CoalitionScannedDetailActivity extends PresenterActivity implements OnItemClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv)
    PullLoadMoreRecyclerView rv;
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    /**
     * Read once from the Intent in onCreate and sent unchanged with every page request.
     */
    private String couponId;
    private String couponNum;
    /**
     * Defaults to 2 when the Intent carries no "differenceId".
     */
    private int differenceId;

    private CoalitionScannedAdapter adapter;
    private String autoId;

    /**
     * Pages are 1-based and hold 20 rows; pageNum is the page last asked for and is stepped back
     * when that page brings nothing.
     */
    protected int pageSize = 20;
    protected int pageNum = 1;
    /**
     * Owned by the activity and read by the adapter on each bind. Page 1 replaces the list object
     * with the server's own list, and later pages are appended to it.
     */
    public List<MessageSearchScanned.Data.CouponInfo> couponList = new ArrayList<>();
    protected int lastRequestedPage = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Only the request built while this is still true passes true to CustomObserver; onStart
     * clears it, so later requests pass false.
     */
    private boolean firstLoad = true;
    /**
     * Mirrors the search box text and is reused as the filter by refresh, retry and load-more, not
     * only by a search click.
     */
    public String phone = "";


    /**
     * The pageNum parameter only fills the request. The callbacks judge the answer by the pageNum
     * field as it stands when the answer arrives, so callers set that field before calling.
     */
    private void searchPhones(String nickName, String couponID, String autoId, int pageNum, int differenceId) {


        // The server takes page, size and differenceId as strings, so page 3 goes out as "3" with
        // a size of "20".
        ReqMsgParamsSearchCoalitionUserPhone msgParams = new ReqMsgParamsSearchCoalitionUserPhone(
                GlobalPrefs.getMerchantId(App.appContext), autoId, nickName, couponID,
                "" + pageNum, "" + pageSize, "" + differenceId);
        ReqMsg reqMsg = new ReqMsg<>("SearchCoalitionUserPhone", msgParams);

        HttpJsonUtils.getHttpApiInstance().searchCoalitionUserPhone(new MarsBaseReqEntity<>(reqMsg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchScanned>>(context, activityName, firstLoad) {
                    // Runs as the request starts, after the observer was already built with the
                    // old firstLoad value.
                    @Override
                    protected void onStart(Disposable d) {
                        firstLoad = false;
                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchScanned> entity) {
                        // Ends the pull or load-more spinner whatever the answer holds.
                        rv.setPullLoadMoreCompleted();
                        // A missing data block is treated like an empty page.
                        List<MessageSearchScanned.Data.CouponInfo> rows = entity.message.data == null ? null : entity.message.data.marConsumeLogList;
                        // Page 1 (first load, refresh, retry or new search) drops earlier rows; a
                        // null page gives an empty list, never a null one.
                        if (CoalitionScannedDetailActivity.this.pageNum == 1) {
                            couponList = rows == null ? new ArrayList<MessageSearchScanned.Data.CouponInfo>() : rows;
                        } else if (rows == null || rows.isEmpty()) {
                            // A later page with no rows undoes the step made by loadNextPage, so
                            // after an empty page 3 pageNum is 2 again and the next load-more asks
                            // for 3 once more.
                            CoalitionScannedDetailActivity.this.pageNum--;
                            Toast.makeText(CoalitionScannedDetailActivity.this, R.string.toast_noMoreDataDone, Toast.LENGTH_SHORT).show();
                        } else {
                            couponList.addAll(rows);
                        }
                        // Hides the list and switches the empty view to type 2 when no rows are
                        // held at all, otherwise shows the list with type 4.
                        rv.setVisibility(couponList.isEmpty() ? View.GONE : View.VISIBLE);
                        empty.setErrorType(couponList.isEmpty() ? 2 : 4);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchScanned> entity) {
                    }

                    @Override
                    protected void onErrorCustom(Throwable t) {
                        // Any other error is handled the same way as having no connection.
                        onNoInternet();
                    }

                    @Override
                    protected void onNoInternet() {
                        rv.setPullLoadMoreCompleted();
                        // Only a failed first page changes the empty view, to type 3; its click
                        // handler then retries page 1.
                        if (CoalitionScannedDetailActivity.this.pageNum == 1) empty.setErrorType(3);
                        // A failed later page is asked for again by the next load-more.
                        else CoalitionScannedDetailActivity.this.pageNum--;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coalition_scanned_detail;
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

        // The adapter is made before it is attached; it reads couponList, which starts empty, so
        // nothing shows until page 1 arrives.
        adapter = new CoalitionScannedAdapter();
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 8.0F)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        // Pull to refresh restarts at page 1 with the current phone filter; load-more asks for the
        // next page.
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
        // Starts hidden and becomes visible only once a page with rows has been shown.
        rv.setVisibility(View.GONE);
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
                // Searches only when the box is empty (no filter) or holds a number PhoneUtil
                // accepts; anything else only shows a toast and keeps the current list.
                if (PhoneUtil.isPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
                    pageNum = 1;
                    searchPhones(phone, couponId, autoId, pageNum, differenceId);
                } else {
                    Toast.makeText(CoalitionScannedDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onSearchTextChanged(String s) {
                // Only stores the text. Searching waits for onSearchClick.
                phone = s;
            }
        });
        adapter.setItemClickListener(this);

        Intent intent = this.getIntent();
        couponId = intent.getStringExtra("couponId");
        autoId = intent.getStringExtra("autoId");
        couponNum = intent.getStringExtra("num");
        // The ids must be read before the first searchPhones, which sends them.
        differenceId = intent.getIntExtra("differenceId", 2);

        // Sends an empty filter on first load; phone is still empty here as well.
        searchPhones("", couponId, autoId, pageNum, differenceId);


    }

    @Override
    public void onItemClick(View view, int position) {


    }

    /**
     * Draws one row per entry of the activity's couponList and keeps no data of its own.
     */
    private class CoalitionScannedAdapter extends RecyclerView.Adapter {
        private OnItemClickListener itemClickListener;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        public CoalitionScannedAdapter() {
        }

        public ScannedViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ScannedViewHolder(LayoutInflater.from(CoalitionScannedDetailActivity.this).inflate(R.layout.item_rv_coalition_scanned, parent, false));
        }

        /**
         * Fills a row from the entry at position; a null entry gets holder.clear() instead of
         * text.
         */
        public void bindItem(ScannedViewHolder holder, final int position) {


            MessageSearchScanned.Data.CouponInfo couponInfo = couponList.get(position);

            if (couponInfo == null) {
                holder.clear();
            } else {

                // Every line is a fixed label from resources followed by the raw field, so a
                // missing field shows as "null".
                holder.phoneView.setText(getString(R.string.checkPhonenumber) + couponInfo.mobile);
                // createDate is the server's "yyyy-MM-dd HH:mm:ss", shown as e.g. "2020-01-05 14:30".
                holder.sentTimeView.setText(getString(R.string.voucherCheckScannedTime_) + dateFormat.format(CoalitionSentDetailActivity.serverDate(couponInfo.createDate)));
                holder.assistCodeView.setText(getString(R.string.assistCode_) + couponInfo.assist_code);
                holder.checkCompanyView.setText(getString(R.string.voucherCheckCompany) + couponInfo.accountName);
                holder.checkOneCompanyView.setText(getString(R.string.send_voucher_one_company) + couponInfo.accountOneName);

            }


        }


        void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Counts the list as it is now, so notifyDataSetChanged after a page has arrived picks up
         * the new size.
         */
        @Override
        public int getItemCount() {
            return couponList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever makes ScannedViewHolder.
            bindItem((ScannedViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Looks up the row's text views once, when the row is created, so binding only sets text.
         */
        class ScannedViewHolder extends BaseViewHolder {
            TextView phoneView;
            TextView sentTimeView;
            TextView assistCodeView;

            TextView checkCompanyView;
            TextView checkOneCompanyView;

            ScannedViewHolder(View itemView) {
                super(itemView);
                // The phone line uses the id tv_num inside the row layout, separate from the
                // activity's own tv_num header.
                phoneView = (TextView) itemView.findViewById(R.id.tv_num);

                sentTimeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
                assistCodeView = (TextView) itemView.findViewById(R.id.tv_assistCode);
                checkCompanyView = (TextView) itemView.findViewById(R.id.tv_checkCompany);
                checkOneCompanyView = (TextView) itemView.findViewById(R.id.tv_checkOneCompany);
            }
        }

    }


}
