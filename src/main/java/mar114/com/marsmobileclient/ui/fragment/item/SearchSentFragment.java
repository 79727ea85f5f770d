/*
 * Shows a paged RecyclerView of MessageSearchSendLog rows inside a SearchSentActivity, filtered by
 * getType() and by a date taken from the host's pickedDate or today. refreshData restarts at page
 * 1 and loadMore asks for the next page, both through shopCouponPresenter.loadCoupons, while rows
 * are read from the inherited dataList. SentCouponAdapter binds each row and sends taps on the
 * detail icon and the name to onItemClick, which opens SentDetailActivity or MarsPreviewActivity
 * with the row's fields as extras. The host reference is taken in onCreate.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchSendLog;
import mar114.com.marsmobileclient.ui.activity.MarsPreviewActivity;
import mar114.com.marsmobileclient.ui.activity.SearchSentActivity;
import mar114.com.marsmobileclient.ui.activity.SentDetailActivity;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;

public class SearchSentFragment extends RecyclerFragment implements OnItemClickListener{
    /**
     * Host activity, taken from getActivity() in onCreate; initParams reads its pickedDate and the
     * click handlers start activities from it.
     */
    protected SearchSentActivity activity;
    protected String type;
    protected String keyword = "";
    protected String updateTime;
    /**
     * 1-based page number: refreshData resets it to 1 and loadMore pre-increments it before each
     * request.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Pattern with unpadded month and day and 24-hour time, used for the dates in list rows and in
     * the extras of both launched activities.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");

    /**
     * type is filled only when empty, so getType() is read once and kept. updateTime is set only
     * while a host is attached; otherwise it keeps its earlier value, which is null before the
     * first such call.
     */
    private void initParams() {
        if (TextUtils.isEmpty(type)) {
            type = getType();
        }
        if (activity != null) {
            // A non-empty pickedDate from the host replaces the date filter. Otherwise today's
            // date (yyyy-MM-dd) is used.
            if (!TextUtils.isEmpty(activity.pickedDate)) {
                updateTime = activity.pickedDate;
            } else {
                updateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the one captured when the row was bound, and the cast expects dataList to
        // hold RawResult rows.
        MessageSearchSendLog.Data.RawResult selectedCoupon = (MessageSearchSendLog.Data.RawResult) dataList.get(position);
        // A null row or one without an id shows a short toast and opens nothing, whatever view was
        // tapped.
        if (selectedCoupon == null || TextUtils.isEmpty(selectedCoupon.id)) {
            Toast.makeText(getContext(), "活动状态异常无法获取活动码Id", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped view's id picks the target: the detail icon opens SentDetailActivity, the
        // name opens MarsPreviewActivity, and any other id does nothing.
        if (R.id.iv_detail == view.getId()) {
            Intent intent = new Intent(activity, SentDetailActivity.class);
            intent.putExtra("couponId", selectedCoupon.id);
            intent.putExtra("couponName", selectedCoupon.couponName);
            intent.putExtra("couponType", selectedCoupon.couponType);
            // The count is issued minus balance, sent as a String; with issueSum 100 and
            // balanceSum 30 the extra is "70".
            intent.putExtra("num", "" + (selectedCoupon.issueSum - selectedCoupon.balanceSum));
            intent.putExtra("beginTime", dateFormat.format(new Date(selectedCoupon.applyBeginDate)));
            intent.putExtra("endTime", dateFormat.format(new Date(selectedCoupon.applyEndDate)));
            activity.startActivity(intent);
        } else if (R.id.tv_name == view.getId()) {
            Intent intent = new Intent(activity, MarsPreviewActivity.class);
            intent.putExtra("couponName", selectedCoupon.couponName);
            intent.putExtra("couponType", selectedCoupon.couponType);
            intent.putExtra("price", selectedCoupon.price);
            intent.putExtra("moneyCouponType", selectedCoupon.moneyCouponType);
            intent.putExtra("issueSum", selectedCoupon.issueSum);
            intent.putExtra("balanceSum", selectedCoupon.balanceSum);
            intent.putExtra("applyBeginDate", dateFormat.format(new Date(selectedCoupon.applyBeginDate)));
            intent.putExtra("applyEndDate", dateFormat.format(new Date(selectedCoupon.applyEndDate)));
            intent.putExtra("smsContent", selectedCoupon.smsContent);
            intent.putExtra("fixedFee", selectedCoupon.fixedFee);
            intent.putExtra("discountRate", selectedCoupon.discountRate);
            activity.startActivity(intent);
        }
    }

    /**
     * Reloads from page 1 through shopCouponPresenter, passing process as the last argument of
     * loadCoupons.
     */
    @Override
    public void refreshData(boolean process) {
        // Re-reads pickedDate on every refresh, so a newly picked date takes effect on the next refresh.
        initParams();
        page = 1;
        // Without an injected shopCouponPresenter the refresh is skipped and the list stays as it
        // is.
        if(shopCouponPresenter!=null) {
            shopCouponPresenter.loadCoupons(type, updateTime, keyword, page, pageSize, fragmentTag,process);
        }
    }

    /**
     * 0 for this all-types list; the three subclasses return 1, 2 and 3 alongside their narrower
     * getType().
     */
    @Override
    protected int getStatus() {
        return 0;
    }

    protected String getType() {
        return ReqMsgParamsSearchSendLog.ALL;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        SentCouponAdapter adapter = new SentCouponAdapter();
        // The fragment serves as both the detail and the name listener, so both taps reach
        // onItemClick, which tells them apart by view id.
        adapter.setListeners(this,this);
        return adapter;
    }


    /**
     * Pull-to-refresh and reload both restart from page 1 with process false.
     */
    @Override
    protected void onRefresh() {
        refreshData(false);
    }

    @Override
    protected void onReload() {
        refreshData(false);
    }

    @Override
    protected void onDataEmpty() {
    }

    /**
     * Filters are re-read only when updateTime is still empty, so a date picked after the first
     * load applies only from the next refreshData. This call uses the loadCoupons overload without
     * the process flag.
     */
    @Override
    public void loadMore() {
        if (TextUtils.isEmpty(updateTime)) {
            initParams();
        }
        if(shopCouponPresenter!=null) {
            // ++page increments before the call, so from page 1 the request asks for page 2 and
            // page stays 2 afterwards.
            shopCouponPresenter.loadCoupons(type, updateTime, keyword, ++page, pageSize, fragmentTag);
        }
        if (activity != null && activity.vp.getCurrentItem() == pageIndex) {
        }
    }


    /**
     * The cast requires the fragment to sit in a SearchSentActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = (SearchSentActivity) getActivity();
        }
    }

    private class SentCouponAdapter extends RecyclerView.Adapter {

        private OnItemClickListener detailListener;
        private OnItemClickListener nameListener;

        public SentCouponViewHolder createHolder(ViewGroup parent, int viewType) {
            return new SentCouponViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_sent, parent, false));
        }

        /**
         * Click listeners are attached anew on every bind so the position each one captures
         * matches the row now shown in the holder.
         */
        public void bindHolder(final SentCouponViewHolder holder, final int position) {
            MessageSearchSendLog.Data.RawResult coupon = (MessageSearchSendLog.Data.RawResult) dataList.get(position);
            if (coupon == null) {
                holder.clear();
            } else {
                if (detailListener != null) {
                    holder.detailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detailListener.onItemClick(v,position);
                        }
                    });
                }
                if (nameListener != null) {
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detailListener.onItemClick(v,position);
                        }
                    });
                }
                holder.nameView.setText(coupon.couponName);
                // couponType is compared with the three RawResult type constants; any other value
                // leaves typeView as it was.
                switch (coupon.couponType) {
                    case MessageSearchSendLog.Data.RawResult.TYPE_MONEY:
                        holder.typeView.setText(getString(R.string.voucherTypeMoneyComplete));
                        break;
                    case MessageSearchSendLog.Data.RawResult.TYPE_DISCOUNT:
                        holder.typeView.setText(getString(R.string.voucherTypeDiscountComplete));
                        break;
                    case MessageSearchSendLog.Data.RawResult.TYPE_IDENTITY:
                        holder.typeView.setText(getString(R.string.voucherTypeIdentityComplete));
                        break;
                }
                holder.sentTimeView.setText(getString(R.string.startTime_) + dateFormat.format(new Date(coupon.applyBeginDate)));
                holder.endTimeView.setText(getString(R.string.endTime_) + dateFormat.format(new Date(coupon.applyEndDate)));
                // Sent count is issueSum minus balanceSum appended to the sendNum label, the same
                // figure passed as "num" to SentDetailActivity.
                holder.sendNumView.setText(getString(R.string.sendNum) + (coupon.issueSum-coupon.balanceSum));
            }
        }

        void setListeners(OnItemClickListener detailListener, OnItemClickListener nameListener) {
            this.detailListener = detailListener;
            this.nameListener = nameListener;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SentCouponViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        class SentCouponViewHolder extends BaseViewHolder {

            TextView nameView;
            TextView typeView;
            TextView sentTimeView;
            TextView endTimeView;
            TextView sendNumView;
            TextView sourceView;
            ImageView detailView;

            SentCouponViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                typeView = (TextView) view.findViewById(R.id.tv_type);
                sentTimeView = (TextView) view.findViewById(R.id.tv_sentTime);
                endTimeView = (TextView) view.findViewById(R.id.tv_endTime);
                sendNumView = (TextView) view.findViewById(R.id.tv_sendNum);
                sourceView = (TextView) view.findViewById(R.id.tv_couponSource);
                detailView = (ImageView) view.findViewById(R.id.iv_detail);
            }
        }
    }
}
