/*
 * Shows one coupon's header and a paged list of its scan records, which can be filtered by a phone
 * number typed into the search box. The header values come from the launching Intent. The list
 * comes from the server through loadScannedList, whose callbacks replace the list on page 1 and
 * append to it on later pages. Refresh, a tap on the empty view and a search each reset pageNum to
 * 1. loadMore raises pageNum and records it in loadedPage so that a failed or empty later page can
 * be rolled back. scannedList is shared between these callbacks and the adapter, which reads it by
 * position.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchPhoneScanned;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUserCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchScanned;
import mar114.com.marsmobileclient.util.DensityUtils;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.util.PhoneUtil;
import mar114.com.marsmobileclient.util.SpaceItemDecoration;
import mar114.com.marsmobileclient.widget.EmptyView;
import mar114.com.marsmobileclient.widget.SearchLayout;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;

public class ScannedDetailActivity extends PresenterActivity
        implements OnItemClickListener {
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
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    private ScannedAdapter adapter;
    /**
     * Read from the Intent extra "couponId" in onCreate and sent with every list request.
     */
    private String couponId;  //代金券id
    /**
     * Sent as a string with each request as the number of rows per page.
     */
    protected int pageSize = 20;
    /**
     * Page of the request in flight; the callbacks read it when the answer arrives, and 1 means
     * replace the list while any other value means append.
     */
    protected int pageNum = 1;
    /**
     * Raw list of MessageSearchScanned.Data.CouponInfo items that the adapter casts by position;
     * it is replaced on page 1 and appended to on later pages.
     */
    public List scannedList = new ArrayList();
    /**
     * Last page asked for by loadMore; a rollback sets pageNum to loadedPage - 1, so the next
     * loadMore asks for the same page again.
     */
    protected int loadedPage = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private boolean firstLoad = true;
    /**
     * Updated on every keystroke in the search box, so refresh and loadMore use the current text
     * even when search was not pressed.
     */
    public String mobile = "";//搜索手机号
    private String couponNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanned_detail;
    }

    @Override
    protected void initPresenter() {

    }
    /**
     * When stockType matches none of the three constants, tv_type keeps its inflated text; the
     * begin and end strings are appended to their labels as given.
     */
    private void setCouponHeader(String couponName, int stockType, String couponNum, String beginData, String endData) {
        //stockType: 0代金券 1折扣券 2身份认证券
        switch (stockType) {
            case MessageUserCouponHis.Data.UseInfo.TYPE_MONEY:
                tv_type.setText(getString(R.string.voucherTypeMoneyComplete));
                break;
            case MessageUserCouponHis.Data.UseInfo.TYPE_DISCOUNT:
                tv_type.setText(getString(R.string.voucherTypeDiscountComplete));
                break;
            case MessageUserCouponHis.Data.UseInfo.TYPE_IDENTITY:
                tv_type.setText(getString(R.string.voucherTypeIdentityComplete));
                break;
        }
        tv_name.setText(couponName);
        tv_beginData.setText(getString(R.string.startTime_)+beginData);
        tv_endData.setText(getString(R.string.endTime_)+endData);
    }
    /**
     * Wraps the phone filter, coupon id, page and pageSize (both as strings) in a request for the
     * "marLogService" service. The network work runs on the io scheduler and the callbacks run on
     * the main thread, so they can touch views. The callbacks read the pageNum field rather than
     * the page argument.
     */
    private void loadScannedList(String mobileParam, String couponId, int page) {
        MarsBaseReqEntity<ReqMsgParamsSearchPhoneScanned> reqEntity = new MarsBaseReqEntity(new ReqMsg<>("marLogService",
                new ReqMsgParamsSearchPhoneScanned(mobileParam, couponId, ""+page, "" + pageSize)));
        HttpJsonUtils.getHttpApiInstance().searchScanned(reqEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchScanned>>(context,
                        activityName, false) {
                    @Override
                    public void onNext(MarsBaseResEntity<MessageSearchScanned> marsBaseResEntity) {
                        super.onNext(marsBaseResEntity);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchScanned> marsBaseResEntity) {
                        handleMarsResponse(marsBaseResEntity);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchScanned> marsBaseResEntity) {
                        handleNonMarsResponse(marsBaseResEntity);
                    }

                    // On page 1 it shows error type 3 and clears the list; on a later page it
                    // rolls pageNum back. In both cases it stops the pull indicator and shows a
                    // failure toast.
                    @Override
                    protected void onErrorCustom(Throwable e) {
                        LogUtil.logError("查询失败", e);
                        if (empty != null && 1 == pageNum) {
                            empty.setErrorType(3);
                            if (adapter != null) {
                                // A fresh empty list makes the adapter report zero rows, so stale
                                // records are not shown next to the error view.
                                scannedList = new ArrayList();
                                adapter.notifyDataSetChanged();
                            }
                        } else if (1 != pageNum) {
                            // A failed later page is asked for again by the next loadMore.
                            pageNum = loadedPage - 1;
                        }
                        finishLoading();
                        showSearchFailure();
                    }

                    // Stops the pull indicator first; page 1 shows error type 3, while a later
                    // page only rolls pageNum back.
                    @Override
                    protected void onNoInternet() {
                        finishLoading();
                        // 第一页的情况
                        if (1 == pageNum) {
                            empty.setErrorType(3);
                        } else {
                            // Runs before loadMore records the page, so the page is asked for again.
                            pageNum--;
                        }

                    }

                    // Null data just stops the indicator and leaves the list as it was. For
                    // example, a loadMore to page 3 sets loadedPage to 3; if page 3 comes back
                    // empty, pageNum becomes 2 and a "no more data" toast appears, so the next
                    // loadMore asks for page 3 again.
                    protected void handleMarsResponse(MarsBaseResEntity<MessageSearchScanned> entity) {
                        if (entity.message.data == null) {
                            finishLoading();
                            return;
                        }
                        if (1 == pageNum) {
                            // A null record list on page 1 becomes an empty list, so
                            // updateEmptyState shows the empty state instead of failing on size().
                            if (entity.message.data.marConsumeLogList != null) {
                                scannedList = entity.message.data.marConsumeLogList;
                            } else {
                                scannedList = new ArrayList();
                            }
                            // rv and empty are set to null by the binding's unbind, so an answer
                            // arriving after that skips the view update.
                            if (rv != null && empty != null) {
                                updateEmptyState();
                            }
                        } else {
                            if (entity.message.data.marConsumeLogList != null && entity.message.data.marConsumeLogList.size() > 0) {
                                scannedList.addAll(entity.message.data.marConsumeLogList);
                            } else {
                                pageNum = loadedPage - 1;
                                showToast(getString(R.string.toast_noMoreDataDone));
                            }
                            onLoadMoreFinished();
                        }

                    }

                    // Does nothing, so such answers change neither the list nor the loading
                    // indicator.
                    protected void handleNonMarsResponse(MarsBaseResEntity<MessageSearchScanned> entity) {
                    }
                });
    }
    public void showToast(String message) {
        Toast.makeText(ScannedDetailActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The null check covers calls made after the binding has cleared rv.
     */
    public void finishLoading() {
        if (rv != null) {
            rv.setPullLoadMoreCompleted();
        }

    }
    /**
     * 加载更多的时候,加载下一页数据
     */
    public void loadMore() {
        // pageNum is raised before the request goes out, so its callbacks treat the answer as a
        // later page and append it.
        pageNum++;
        loadScannedList(mobile, couponId, pageNum);
        this.loadedPage = pageNum;

    }
    /**
     * Called only for page 1. A non-empty list is shown with empty type 4; an empty one hides the
     * list and sets type 2. It then redraws the rows and stops the pull indicator.
     */
    public void updateEmptyState() {
        if (scannedList.size() != 0) {
            rv.setVisibility(View.VISIBLE);
            if (empty != null) {
                empty.setErrorType(4);
            }
        } else {
            rv.setVisibility(View.GONE);
            if (empty != null) {
                empty.setErrorType(2);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (rv != null) {
            rv.setPullLoadMoreCompleted();
        }
    }
    public void showSearchFailure() {
        Toast.makeText(this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the indicator and redraws, so rows appended by a later page become visible.
     */
    public void onLoadMoreFinished() {
        LogUtil.logObjects("加载更多完成");
        finishLoading();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onItemClick(View view, int position) {

    }
    /**
     * Reads the outer scannedList field on each call, so after the activity replaces the list,
     * notifyDataSetChanged picks up the new one.
     */
    private class ScannedAdapter extends RecyclerView.Adapter {
        private OnItemClickListener itemClickListener;

        /**
         * Formats each record's create_date as year-month-day hours:minutes for the scan time row.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @Override
        public ScannedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        private ScannedViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ScannedDetailActivity.this).inflate(R.layout.item_rv_scanned, parent, false);
            return new ScannedViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ScannedViewHolder) holder, position);

        }

        /**
         * A null element clears the row. The money type shows the consume and balance rows, while
         * discount and identity hide them. Because the visibility is set for each of these types,
         * a recycled holder does not keep rows from a previous item.
         */
        private void bindHolder(final ScannedViewHolder holder, int position) {
            final MessageSearchScanned.Data.CouponInfo couponInfo  = (MessageSearchScanned.Data.CouponInfo ) scannedList.get(position);
            if (couponInfo == null) {
                holder.clear();
            } else {
                holder.mobileText.setText("扫码手机号码："+couponInfo.mobile);

                holder.sentTimeText.setText(getString(R.string.voucherScannedTime_) + dateFormat.format(new Date(couponInfo.create_date)));
                holder.assistCodeText.setText(getString(R.string.assistCode_) + couponInfo.assistCode);

                switch (couponInfo.couponType){
                    case MessageSearchScanned.Data.CouponInfo.TYPE_MONEY:
                        holder.consumeLayout.setVisibility(View.VISIBLE);
                        holder.balanceLayout.setVisibility(View.VISIBLE);
                        holder.consumeMoneyText.setText(couponInfo.consume_fee);
                        holder.balanceMoneyText.setText(couponInfo.balance);
                        break;
                    case MessageSearchScanned.Data.CouponInfo.TYPE_DISCOUNT:
                        holder.consumeLayout.setVisibility(View.GONE);
                        holder.balanceLayout.setVisibility(View.GONE);
                        break;
                    case MessageSearchScanned.Data.CouponInfo.TYPE_IDENTITY:
                        holder.consumeLayout.setVisibility(View.GONE);
                        holder.balanceLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            // The row count follows whatever list scannedList points at now.
            return scannedList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding does not search the view tree
         * again. Its tv_num is the row layout's own view, not the activity header's.
         */
        class ScannedViewHolder extends BaseViewHolder {
            TextView mobileText;
            TextView sentTimeText;
            TextView assistCodeText;
            TextView consumeMoneyText;
            TextView balanceMoneyText;
            LinearLayout consumeLayout;
            LinearLayout balanceLayout;
            ScannedViewHolder(View view) {
                super(view);
                mobileText = (TextView)view.findViewById(R.id.tv_num);
                sentTimeText = (TextView)view.findViewById(R.id.tv_sentTime);
                assistCodeText = (TextView)view.findViewById(R.id.tv_assistCode);
                consumeMoneyText = (TextView)view.findViewById(R.id.tv_consumeMoneyR);
                balanceMoneyText = (TextView)view.findViewById(R.id.tv_balanceMoneyR);
                consumeLayout = (LinearLayout)view.findViewById(R.id.ll_consume);
                balanceLayout = (LinearLayout)view.findViewById(R.id.ll_balance);
            }
        }
    }

    /**
     * The views are used right after super.onCreate, so they must already be bound when it
     * returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ScannedAdapter();
        rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 8f)));
        rv.setAdapter(adapter);
        rv.setLinearLayout();
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadScannedList(mobile, couponId, pageNum);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // The list stays hidden until the first page's answer lets updateEmptyState decide whether
        // to show it.
        rv.setVisibility(View.GONE);

        // Tapping the empty or error view asks for page 1 again with the current phone text.
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadScannedList(mobile, couponId, pageNum);
            }
        });
        sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
            @Override
            public void onSearchClick() {
                // Only non-empty text that fails the phone check is rejected; empty text searches
                // without a phone filter.
                if (!PhoneUtil.isPhoneNumber(mobile) && !TextUtils.isEmpty(mobile)) {
                    Toast.makeText(ScannedDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取列表

                pageNum = 1;
                loadScannedList(mobile, couponId, pageNum);

            }

            @Override
            public void onSearchTextChanged(String searchText) {
               mobile = searchText ;
            }
        });
        adapter.setOnItemClickListener(this);
        Intent intent = getIntent();
        couponId = intent.getStringExtra("couponId");
        String couponName = intent.getStringExtra("couponName");
        // Defaults to 0 when the extra is missing.
        int stockType = intent.getIntExtra("couponType", 0);
        couponNum = intent.getStringExtra("num");

        String beginData = intent.getStringExtra("beginTime");
        String endData = intent.getStringExtra("endTime");
        setCouponHeader(couponName, stockType, couponNum, beginData, endData);
        // The first load passes an empty phone filter, and pageNum is still 1 here, so the answer
        // replaces the list.
        loadScannedList("", couponId, pageNum);
    }
}
