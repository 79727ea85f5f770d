/*
 * Shows coupons for the SendActivity host in a paged RecyclerView and lets the user preview,
 * inspect or send one. refreshData and loadMore call marPresenter.loadCoupons for page 1 or the
 * next page with the host's sendType and searchKeyword, the type from getType() and a timestamp
 * fixed in onCreate. CouponAdapter binds each row from the inherited dataList and sends taps on
 * the send icon, detail icon and name to onItemClick, which records the row in selectedCoupon and
 * branches on view id. A send tap opens PhoneDialogFragment, whose result comes back through
 * onActivityResult with request code 1001 and goes to marPresenter.sendMar with that coupon's id.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsGetCoupons;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetCoupons;
import mar114.com.marsmobileclient.ui.activity.ActivityDetailActivity;
import mar114.com.marsmobileclient.ui.activity.MarsPreviewActivity;
import mar114.com.marsmobileclient.ui.activity.SendActivity;
import mar114.com.marsmobileclient.widget.PhoneDialogFragment;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;

public class SendCouponListFragment extends RecyclerFragment implements OnItemClickListener {
    protected String type;
    protected String keyword = "";
    /**
     * Request timestamp, set once in onCreate with seconds precision and not moved by refreshData
     * or loadMore.
     */
    protected String updateTime;
    /**
     * 1-based page: reset in refreshData and pre-incremented in loadMore, so the first loadMore
     * turns 1 into 2.
     */
    protected int page = 1;
    protected int pageSize = 20;
    protected SendActivity activity;
    /**
     * Day-only pattern for row dates and for the dates sent to the detail and preview activities.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Row from the latest tap. onActivityResult reads its id after the phone dialog closes, so it
     * must still hold the row whose send icon was tapped.
     */
    private MessageGetCoupons.Data.RawResult selectedCoupon;

    @Override
    public void onItemClick(View view, int position) {
        // The row is stored before validation, so even a rejected tap replaces the earlier
        // selection.
        selectedCoupon = (MessageGetCoupons.Data.RawResult) dataList.get(position);
        if (selectedCoupon == null || TextUtils.isEmpty(selectedCoupon.id)) {
            Toast.makeText(getContext(), "活动状态异常无法获取活动码Id", Toast.LENGTH_SHORT).show();
            return;
        }
        if (R.id.iv_detail == view.getId()) {
            Intent intent = new Intent(activity, ActivityDetailActivity.class);
            intent.putExtra("couponId", selectedCoupon.id);
            intent.putExtra("couponName", selectedCoupon.couponName);
            intent.putExtra("couponType", selectedCoupon.couponType);
            // num is issueSum minus balanceSum as a String; issueSum 50 and balanceSum 20 give
            // "30".
            intent.putExtra("num",""+(selectedCoupon.issueSum-selectedCoupon.balanceSum));
            intent.putExtra("beginTime",dateFormat.format(new Date(selectedCoupon.applyBeginDate)));
            intent.putExtra("endTime",dateFormat.format(new Date(selectedCoupon.applyEndDate)));
            activity.startActivity(intent);

        } else if (R.id.iv_send == view.getId()) {
            // selectedCoupon already holds this row, and the dialog's result later sends this
            // coupon.
            showPhoneDialog();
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
            intent.putExtra("smsContent",selectedCoupon.smsContent);
            intent.putExtra("fixedFee",selectedCoupon.fixedFee);
            intent.putExtra("discountRate",selectedCoupon.discountRate);
            activity.startActivity(intent);
        }

    }


    public void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the host's sendType and searchKeyword on each call, so changes made in SendActivity
     * apply on the next refresh.
     */
    @Override
    public void refreshData(boolean process) {
        page = 1;
        // marPresenter and activity must both be set before this runs; activity is taken in
        // onCreate.
        marPresenter.loadCoupons(activity.sendType, type, updateTime, activity.searchKeyword, page, pageSize, fragmentTag,process);
    }

    @Override
    protected int getStatus() {
        return 0;
    }

    /**
     * Copied into type in onCreate; subclasses override it to narrow the list.
     */
    protected String getType() {
        return ReqMsgParamsGetCoupons.TYPE_ALL;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The fragment fills all four listener slots, and bindHolder only tests them for null
        // before calling onItemClick.
        return new CouponAdapter(this, this, this, this);
    }

    /**
     * Pull-to-refresh and reload both restart at page 1 with process false.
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

    @Override
    public void loadMore() {
        // Asks for the next page with the same filters through the overload without the process
        // flag; ++page raises page before the call.
        marPresenter.loadCoupons(activity.sendType, type, updateTime, activity.searchKeyword, ++page, pageSize, fragmentTag);
    }

    /**
     * Removes any dialog already tagged "dialogFragmentPhone" in the same transaction that shows
     * the new one, so the old one does not stay alongside it. Target fragment and request code
     * 1001 route the dialog's result to onActivityResult.
     */
    public void showPhoneDialog() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialogFragmentPhone");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        PhoneDialogFragment dialogFragment = PhoneDialogFragment.newInstance();
        dialogFragment.setTargetFragment(this, 1001);
        dialogFragment.show(fragmentTransaction, "dialogFragmentPhone");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: result of the phone dialog opened in showPhoneDialog()
        if (requestCode == 1001) {
            // The phone numbers arrive as a String array under the key "RESOIBSE". They are copied
            // into a list because sendMar takes an ArrayList.
            String[] resultData = data.getStringArrayExtra("RESOIBSE");
            String inputType = data.getStringExtra("type");
            ArrayList<String> phones = new ArrayList<>();
            // Copies each number in order; an empty array yields an empty list that is still
            // passed to sendMar.
            for (int i = 0; i < resultData.length; i++) {
                phones.add(resultData[i]);
            }
            // Sends the coupon chosen by the most recent tap to the collected numbers.
            marPresenter.sendMar(phones, selectedCoupon.id);
        }
    }


    /**
     * type and updateTime are fixed here per fragment instance; the cast requires a SendActivity
     * host.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getType();
        updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (activity == null) {
            activity = (SendActivity) getActivity();
        }
    }

    /**
     * Binds rows from the fragment's dataList into item_rv_send rows.
     */
    private class CouponAdapter extends RecyclerView.Adapter {
        private OnItemClickListener sendListener;
        private OnItemClickListener detailListener;
        private OnItemClickListener nameListener;
        private OnItemClickListener footerListener;

        public CouponAdapter(OnItemClickListener sendListener, OnItemClickListener detailListener, OnItemClickListener nameListener, OnItemClickListener footerListener) {
            super();
            this.sendListener = sendListener;
            this.detailListener = detailListener;
            this.nameListener = nameListener;
            this.footerListener = footerListener;
        }

        public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_send, parent, false));
        }

        public void bindHolder(final CouponViewHolder holder, final int position) {
            MessageGetCoupons.Data.RawResult coupon = (MessageGetCoupons.Data.RawResult) dataList.get(position);
            if (coupon == null) {
                holder.clear();
            } else {
                // Each listener slot only switches its click handler on; the handler calls the
                // fragment's onItemClick directly with the holder's view, so the view id selects
                // the branch.
                if (sendListener != null) {
                    holder.sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SendCouponListFragment.this.onItemClick(holder.sendButton, position);
                        }
                    });
                }
                if (detailListener != null) {
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SendCouponListFragment.this.onItemClick(holder.detailButton, position);
                        }
                    });
                }
                if (nameListener != null) {
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SendCouponListFragment.this.onItemClick(holder.nameView, position);
                        }
                    });
                }
                holder.nameView.setText(coupon.couponName);
                // Sent count is issueSum minus balanceSum, matching the "num" extra given to
                // ActivityDetailActivity.
                holder.sendNumView.setText(getString(R.string.sendNum) + (coupon.issueSum-coupon.balanceSum));
                holder.startTimeView.setText(getString(R.string.startTime_) + dateFormat.format(new Date(coupon.applyBeginDate)));
                holder.endTimeView.setText(getString(R.string.endTime_) + dateFormat.format(new Date(coupon.applyEndDate)));
                // The type label joins voucherType_ with one of three names; any other couponType
                // leaves typeView as it was.
                switch (coupon.couponType) {
                    case MessageGetCoupons.Data.RawResult.TYPE_MONEY:
                        holder.typeView.setText(getString(R.string.voucherType_) + getString(R.string.moneyVoucher));
                        break;
                    case MessageGetCoupons.Data.RawResult.TYPE_DISCOUNT:
                        holder.typeView.setText(getString(R.string.voucherType_) +getString(R.string.discountVoucher));
                        break;
                    case MessageGetCoupons.Data.RawResult.TYPE_IDENTITY:
                        holder.typeView.setText(getString(R.string.voucherType_) + getString(R.string.identityVoucher));
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((CouponViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Holds the child views of one item_rv_send row, looked up once per holder.
         */
        class CouponViewHolder extends BaseViewHolder {
            TextView nameView;
            TextView typeView;
            TextView startTimeView;
            TextView endTimeView;
            TextView sendNumView;
            View sendButton;
            View detailButton;

            CouponViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                typeView = (TextView) view.findViewById(R.id.tv_typeR);
                startTimeView = (TextView) view.findViewById(R.id.tv_startTimeR);
                endTimeView = (TextView) view.findViewById(R.id.tv_endTimeR);
                sendNumView = (TextView) view.findViewById(R.id.tv_sendNumR);
                sendButton = view.findViewById(R.id.iv_send);
                detailButton = view.findViewById(R.id.iv_detail);
            }
        }
    }

}
