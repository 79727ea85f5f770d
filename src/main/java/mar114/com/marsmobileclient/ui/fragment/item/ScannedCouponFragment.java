/*
 * Shows one tab of scanned-coupon history inside SearchScannedActivity as a paged RecyclerView
 * list. Each load takes the coupon type from getType and the day from the activity's picked date.
 * It then asks the inherited scannedCouponPresenter for a page of pageSize rows under this
 * fragment's tag. Rows are read from the inherited dataList and drawn by the inner adapter. A
 * refresh starts again at page 1, while loadMore moves to the next page and reuses the stored
 * type, date and filter. Tapping a row's detail icon opens ScannedDetailActivity, and tapping its
 * name opens MarsPreviewActivity, each with that row's fields.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUserCouponHis;
import mar114.com.marsmobileclient.ui.activity.MarsPreviewActivity;
import mar114.com.marsmobileclient.ui.activity.ScannedDetailActivity;
import mar114.com.marsmobileclient.ui.activity.SearchScannedActivity;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;

public class ScannedCouponFragment extends RecyclerFragment implements mar114.com.marsmobileclient.widget.listener.OnItemClickListener {
    /**
     * Coupon type sent with every request. loadParams sets it from getType only while it is empty,
     * so each subclass picks its tab's type by overriding getType.
     */
    protected String type;
    /**
     * Day filter in yyyy-MM-dd form. refreshData rewrites it every time, but loadMore only fills
     * it while it is still empty.
     */
    protected String date;
    /**
     * Passed unchanged to every loadCoupons call; starts as an empty string.
     */
    protected String filter = "";
    /**
     * Host activity, read for pickedDate and its view pager. It is set in onCreate, so a load
     * before then leaves date as it was.
     */
    protected SearchScannedActivity activity;
    /**
     * Page counter starting at 1. refreshData resets it to 1, and each loadMore that has a
     * presenter raises it by one: 1, then 2, then 3.
     */
    protected int page = 1;
    protected int pageSize = 20;

    /**
     * Shared formatter for the yyyy-MM-dd dates used in row text and in intent extras.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Fills the request parameters from getType and the host activity. It runs before every
     * refresh, and in loadMore only when date is empty.
     */
    private void loadParams() {
        if (TextUtils.isEmpty(type)) {
            type = getType();
        }
        if (null != activity) {
            // Uses the picked date when present, otherwise today's day as yyyy-MM-dd. An empty
            // pickedDate means today.
            date = !TextUtils.isEmpty(activity.pickedDate) ? activity.pickedDate : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row is cast to UseInfo, so dataList must hold only that type here. position is the
        // index captured when the row was bound.
        MessageUserCouponHis.Data.UseInfo rawResult = (MessageUserCouponHis.Data.UseInfo) dataList.get(position);
        // The tapped view's id picks the target: the detail icon opens the detail screen and the
        // name opens the preview. Any other id does nothing.
        if (R.id.iv_detail == view.getId()) {
            Intent intent = new Intent(activity, ScannedDetailActivity.class);
            intent.putExtra("couponId", rawResult.id);
            intent.putExtra("couponName", rawResult.couponName);
            intent.putExtra("couponType", rawResult.couponType);
            // Begin and end dates are sent as formatted yyyy-MM-dd strings.
            intent.putExtra("beginTime", dateFormat.format(new Date(rawResult.applyBeginDate)));
            intent.putExtra("endTime", dateFormat.format(new Date(rawResult.applyEndDate)));
            activity.startActivity(intent);
        } else if (R.id.tv_name == view.getId()) {
            Intent intent = new Intent(activity, MarsPreviewActivity.class);
            // 券名称
            intent.putExtra("couponName", rawResult.couponName);
            // 券类型(0:抵用金额 1:折/折扣 2:身份券)
            intent.putExtra("couponType", rawResult.couponType);
            intent.putExtra("price", rawResult.price);
            // 抵用券金额类型
            intent.putExtra("moneyCouponType", rawResult.moneyCouponType);
            // 投放量
            intent.putExtra("issueSum", rawResult.issueSum);
            // 投放余额
            intent.putExtra("balanceSum", rawResult.balanceSum);
            // 开始时间
            intent.putExtra("applyBeginDate", dateFormat.format(new Date(rawResult.applyBeginDate)));
            // 结束时间
            intent.putExtra("applyEndDate", dateFormat.format(new Date(rawResult.applyEndDate)));
            // 券内容
            intent.putExtra("smsContent", rawResult.smsContent);
            // 固定金额
            intent.putExtra("fixedFee", rawResult.fixedFee);
            // 折扣范围
            intent.putExtra("discountRate", rawResult.discountRate);
            activity.startActivity(intent);
        }
    }

    @Override
    public void refreshData(boolean process) {
        // Parameters are reloaded first so that a newly picked date takes effect. page then goes
        // back to 1 before the request is made.
        loadParams();
        page = 1;
        // Without a presenter nothing is requested, although page has already been reset.
        if (null != scannedCouponPresenter) {
            scannedCouponPresenter.loadCoupons(type, date, filter, page, pageSize, fragmentTag, process);
        }
    }

    protected String getType() {
        return ReqMsgParamsUserCouponHis.ALL;
    }

    /**
     * Status for the all-types tab. The typed subclasses return 1, 2 and 3.
     */
    @Override
    protected int getStatus() {
        return 0;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The fragment is passed as both listeners. The adapter only checks them for null when
        // deciding whether to attach click handlers.
        return new ScannedCouponAdapter(this, this);
    }

    /**
     * Pull to refresh reloads page 1; the first load runs when the tab is first shown.
     */
    @Override
    protected void onRefresh() {
        refreshData(false);
    }

    @Override
    protected void onReload() {
        // Reload behaves exactly like pull to refresh: page 1 with process false.
        refreshData(false);
    }

    @Override
    protected void onDataEmpty() {

    }

    @Override
    public void loadMore() {
        // date is filled only when still empty, so a newer pickedDate is picked up by a refresh,
        // not by load-more.
        if (TextUtils.isEmpty(date)) {
            loadParams();
        }
        if (null != scannedCouponPresenter) {
            // page advances only when a request is actually made, so a missing presenter never
            // skips a page. This loadCoupons overload leaves out the process flag that refreshData
            // passes.
            page++;
            scannedCouponPresenter.loadCoupons(type, date, filter, page, pageSize, fragmentTag);
        }
        if (null != activity) {
            if (activity.vp.getCurrentItem() == pageIndex) {
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity set earlier is kept. Otherwise the host is cast, and it must be a
        // SearchScannedActivity or the cast throws.
        if (null == activity) {
            activity = (SearchScannedActivity) getActivity();
        }
    }

    /**
     * Adapter over the fragment's dataList that binds each UseInfo row into item_rv_send_scaned.
     */
    private class ScannedCouponAdapter extends RecyclerView.Adapter {
        /**
         * Both fields are only null-checked. Clicks go straight to the fragment's own onItemClick,
         * not through these listeners.
         */
        private mar114.com.marsmobileclient.widget.listener.OnItemClickListener detailListener;
        private mar114.com.marsmobileclient.widget.listener.OnItemClickListener nameListener;

        ScannedCouponAdapter(mar114.com.marsmobileclient.widget.listener.OnItemClickListener detailListener, mar114.com.marsmobileclient.widget.listener.OnItemClickListener nameListener) {
            this.detailListener = detailListener;
            this.nameListener = nameListener;
        }


        public ScannedCouponAdapter.ScannedCouponViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_send_scaned, parent, false);
            return new ScannedCouponAdapter.ScannedCouponViewHolder(view);
        }

        public void bindHolder(ScannedCouponAdapter.ScannedCouponViewHolder viewHolder, final int position) {
            final MessageUserCouponHis.Data.UseInfo rawResult = (MessageUserCouponHis.Data.UseInfo) dataList.get(position);
            // A null row is cleared and gets no click handlers or text.
            if (rawResult == null) {
                viewHolder.clear();
                return;
            }
            // 券详情
            if (null != detailListener) {
                final ScannedCouponViewHolder holder = viewHolder;
                // The handler captures position at bind time and passes it with the tapped view,
                // so onItemClick can tell the detail icon from the name by id.
                viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(holder.detailButton, position);
                    }
                });
            }

            // 券名称
            if (null != nameListener) {
                final ScannedCouponViewHolder holder = viewHolder;
                viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(holder.nameView, position);
                    }
                });
            }
            viewHolder.nameView.setText(rawResult.couponName);

            // 券类型
            switch (rawResult.couponType) {
                case MessageUserCouponHis.Data.UseInfo.TYPE_MONEY:
                    viewHolder.typeView.setText(getString(R.string.voucherTypeMoneyComplete));
                    break;
                case MessageUserCouponHis.Data.UseInfo.TYPE_DISCOUNT:
                    viewHolder.typeView.setText(getString(R.string.voucherTypeDiscountComplete));
                    break;
                case MessageUserCouponHis.Data.UseInfo.TYPE_IDENTITY:
                    viewHolder.typeView.setText(getString(R.string.voucherTypeIdentityComplete));
                    break;
            }
            // 券有效期开始时间
            viewHolder.startTimeView.setText(dateFormat.format(new Date(rawResult.applyBeginDate)));
            // 券有效期结束时间
            viewHolder.endTimeView.setText(dateFormat.format(new Date(rawResult.applyEndDate)));

        }

        @Override
        public int getItemCount() {
            // Row count equals the size of the shared dataList, null entries included; those bind
            // as cleared rows.
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createHolder, so this cast always succeeds.
            bindHolder((ScannedCouponAdapter.ScannedCouponViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        class ScannedCouponViewHolder extends BaseViewHolder {
            TextView nameView;
            TextView typeView;
            TextView startTimeView;
            TextView endTimeView;
            TextView sendNumView;
            TextView sourceView;
            View detailButton;
            View itemView;

            /**
             * Looks up the row's child views once, so that binding does not search the layout
             * again.
             */
            ScannedCouponViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                startTimeView = (TextView) itemView.findViewById(R.id.tv_startTimeR);
                endTimeView = (TextView) itemView.findViewById(R.id.tv_endTimeR);
                sendNumView = (TextView) itemView.findViewById(R.id.tv_sendNumR);
                sourceView = (TextView) itemView.findViewById(R.id.tv_couponSource);
                detailButton = itemView.findViewById(R.id.iv_detail);
            }
        }
    }

}
