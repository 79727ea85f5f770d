/*
 * Shows one tab of created coupons for SearchListActivity, searched by the activity's keyword and
 * activity type, and pages through them with the inherited couponPresenter. onCreate fixes the
 * tab's coupon type from getType and binds the host activity. A refresh loads page 1, and loadMore
 * fetches later pages only while this tab is the pager's current item. The inner adapter gets
 * three anonymous listeners: one expands a row's details and shop list, one asks to switch an
 * approved coupon through goOnline or goOffline, and one opens MarsPreviewActivity. A confirmed
 * switch stores the row in selectedPosition, so that showSuccess can update that row's local state
 * and redraw it.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.pedant.SweetAlert.SweetAlertDialog;
import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import mar114.com.marsmobileclient.ui.activity.MarsPreviewActivity;
import mar114.com.marsmobileclient.ui.activity.SearchListActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.listener.OnItemChildClickListener;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;

/**
 * 券类
 */
public class SearchCouponFragment extends RecyclerFragment implements mar114.com.marsmobileclient.widget.listener.OnItemClickListener, mar114.com.marsmobileclient.widget.listener.OnItemChildClickListener {
    /**
     * Coupon type sent with every request, fixed once in onCreate from the subclass's getType.
     */
    protected String type;
    /**
     * Date sent by loadMore; refreshData sends an empty date instead.
     */
    protected String date;
    protected SearchListActivity activity;
    /**
     * Page counter starting at 1. refreshData resets it to 1, and loadMore raises it only for the
     * visible tab.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Kept so that updateCouponState can redraw a single row after a state change.
     */
    private SearchCouponAdapter adapter;
    /**
     * Row whose state switch was confirmed most recently. It stays -1 until a confirm button is
     * pressed, and updateCouponState indexes dataList with it.
     */
    protected int selectedPosition = -1;
    /**
     * Copied from activity.activityType on each onRefresh.
     */
    public int searchType = 0;

    /**
     * Shared yyyy-MM-dd formatter for the validity period and the preview extras.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Sets the selected row's state locally: "0" stays "0", and any other value, null included,
     * becomes "1". selectedPosition must be a valid index into dataList, so this must only follow
     * a confirmed switch.
     */
    private void updateCouponState(String targetState) {
        MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(selectedPosition);
        if ("0".equals(targetState)) {
            couponInfo.state = "0";
        } else {
            couponInfo.state = "1";
        }
        // Rebinds just this row. Because bindHolder resets the row, this also collapses its detail
        // area.
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemChildClick(View detailLayout, View allShopLayout, TextView allShopView, TextView voucherInfoView, int position) {

    }

    /**
     * Error dialog showing the given message. Unlike showSuccess, it leaves every row's state
     * unchanged.
     */
    public void showFailure(String failureMsg) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.failure))
                .setContentText(failureMsg)
                .setConfirmText(getString(R.string.dialog_confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    public void showSuccess(String successMsg, String state) {
        // 更新本地券状态
        updateCouponState(state);
        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.success))
                .setContentText(successMsg)
                .setConfirmText(getString(R.string.dialog_confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void refreshData(boolean process) {
        // Resets paging and requests page 1 with an empty date, the activity's current keyword and
        // its activityType as a string (2 becomes "2"). activity and couponPresenter must be
        // non-null, since neither is checked here.
        page = 1;
        couponPresenter.loadCreateCouponLog(type, "", activity.searchKeyword, activity.activityType + "", page, pageSize, fragmentTag, process);
    }

    /**
     * Default tab type. Subclasses override it, and onCreate reads it once.
     */
    protected String getType() {
        return ReqMsgParamsSearchCreateCouponLog.TYPE_ALL;
    }

    @Override
    protected int getStatus() {
        return 0;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // First listener, on the content label: toggles the row's detail area, which bindHolder
        // always resets to collapsed.
        adapter = new SearchCouponAdapter(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View detailLayout, View allShopLayout, TextView allShopView, TextView voucherInfoView, int position) {
                // GONE means collapsed, so this tap expands the row; any other visibility
                // collapses it.
                if (View.GONE == detailLayout.getVisibility()) {
                    detailLayout.setVisibility(View.VISIBLE);
                    voucherInfoView.setText(R.string.voucherInfo_close);
                    // Only non-company accounts, as reported by GlobalPrefs, see the shop list;
                    // for company accounts it is hidden.
                    if (!GlobalPrefs.isCompany(getContext())) {
                        MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(position);
                        allShopLayout.setVisibility(View.VISIBLE);
                        // With null shopNames, the shop text stays as bindHolder left it: an empty
                        // string.
                        if (null != couponInfo.shopNames) {
                            // Each name gets a trailing comma and the last one is cut off. For
                            // example, ["A", "B"] builds "A,B," and shows "A,B"; an empty list
                            // shows "".
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String shopName : couponInfo.shopNames) {
                                stringBuilder.append(shopName).append(",");
                            }
                            // 去掉末尾的逗号
                            allShopView.setText(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "");
                        }
                    } else {
                        allShopLayout.setVisibility(View.GONE);
                    }
                } else {
                    detailLayout.setVisibility(View.GONE);
                    voucherInfoView.setText(R.string.voucherInfo_check);
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Second listener, on the state icon. It acts only on rows with isIssueVsins "1"
                // and status "1", which are the same rows bindHolder shows the icon for.
                MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(position);
                // 券是否是已审核状态
                if ("1".equals(couponInfo.isIssueVsins) && "1".equals(couponInfo.status)) {
                    // 0: 离线态 1：在线态
                    if ("1".equals(couponInfo.state)) {
                        new AlertDialog.Builder(activity).setMessage(R.string.dialog_online).setPositiveButton(R.string.dialog_onlineConfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // selectedPosition is stored only on confirm, just before the
                                // request, so a cancelled dialog keeps the earlier selection.
                                selectedPosition = position;
                                couponPresenter.goOnline(couponInfo.couponId, getActivity(), fragmentTag);
                            }
                        }).setNegativeButton(R.string.dialog_cancel, null).show();
                    } else {
                        new AlertDialog.Builder(activity).setMessage(R.string.dialog_offline).setPositiveButton(R.string.dialog_offlineConfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedPosition = position;
                                couponPresenter.goOffline(couponInfo.couponId, fragmentTag);
                            }
                        }).setNegativeButton(R.string.dialog_cancel, null).show();
                    }
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Third listener, on the name: opens the preview with this row's fields, with
                // dates as yyyy-MM-dd strings.
                MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(position);
                Intent intent = new Intent(activity, MarsPreviewActivity.class);
                // 券名称
                intent.putExtra("couponName", couponInfo.couponName);
                // 券类型(0:抵用金额 1:折/折扣 2:身份券)
                intent.putExtra("couponType", couponInfo.couponType);
                intent.putExtra("price", couponInfo.price);
                // 抵用券金额类型
                intent.putExtra("moneyCouponType", couponInfo.moneyCouponType);
                // 投放量
                intent.putExtra("issueSum", couponInfo.issueSum);
                // 投放余额
                intent.putExtra("balanceSum", couponInfo.balanceSum);
                // 开始时间
                intent.putExtra("applyBeginDate", dateFormat.format(new Date(couponInfo.applyBeginDate)));
                // 结束时间
                intent.putExtra("applyEndDate", dateFormat.format(new Date(couponInfo.applyEndDate)));
                // 券内容
                intent.putExtra("smsContent", couponInfo.smsContent);
                // 固定金额
                intent.putExtra("fixedFee", couponInfo.fixedFee);
                // 折扣范围
                intent.putExtra("discountRate", couponInfo.discountRate);
                activity.startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected void onRefresh() {
        // The request is issued before searchType is copied. refreshData itself reads
        // activity.activityType directly.
        refreshData(false);
        searchType = activity.activityType;
    }

    @Override
    protected void onReload() {
        // Same as pull to refresh: page 1 with process false.
        refreshData(false);
    }

    @Override
    protected void onDataEmpty() {

    }

    @Override
    public void loadMore() {
        // Does nothing without the activity, or when another pager tab is showing, so a hidden tab
        // neither advances page nor sends a request. For example, after a refresh the first call
        // on the visible tab asks for page 2 with pageSize 20.
        if (null != activity) {
            if (activity.vp.getCurrentItem() == pageIndex) {
                page++;
                // Sends the date field rather than the empty date used by refreshData, and uses
                // the overload without the process flag.
                couponPresenter.loadCreateCouponLog(type, date, activity.searchKeyword, activity.activityType + "", page, pageSize, fragmentTag);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is fixed here, before any load, from the subclass override.
        type = getType();
        // The host must be a SearchListActivity, or the cast throws.
        if (null == activity) {
            activity = (SearchListActivity) getActivity();
        }
    }

    /**
     * Renders CouponInfo rows from dataList into item_rv_list and attaches the three listeners
     * supplied by createAdapter.
     */
    private class SearchCouponAdapter extends RecyclerView.Adapter {
        private OnItemChildClickListener onItemChildClickListener;
        private mar114.com.marsmobileclient.widget.listener.OnItemClickListener onItemClickListener;
        private OnItemClickListener nameListener;

        SearchCouponAdapter(OnItemChildClickListener onItemChildClickListener, mar114.com.marsmobileclient.widget.listener.OnItemClickListener onItemClickListener, OnItemClickListener nameListener) {
            this.onItemChildClickListener = onItemChildClickListener;
            this.onItemClickListener = onItemClickListener;
            this.nameListener = nameListener;
        }

        public SearchCouponAdapter.SearchCouponViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_rv_list, parent, false);
            return new SearchCouponAdapter.SearchCouponViewHolder(view);
        }

        public void bindHolder(SearchCouponAdapter.SearchCouponViewHolder viewHolder, final int position) {
            final MessageSearchCreateCouponLog.Data.CouponInfo couponInfo = (MessageSearchCreateCouponLog.Data.CouponInfo) dataList.get(position);
            // A null row is cleared and gets no click handlers or text.
            if (couponInfo == null) {
                viewHolder.clear();
                return;
            }
            // A recycled row starts collapsed, without another coupon's shops.
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.allShopLayout.setVisibility(View.GONE);
            viewHolder.allShopView.setText("");
            // The toggle label is reset to match the collapsed detail area.
            viewHolder.voucherInfoView.setText(R.string.voucherInfo_check);
            // 券内容展示事件
            if (null != onItemChildClickListener) {
                final SearchCouponViewHolder holder = viewHolder;
                viewHolder.voucherInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this holder's own views and the position captured at bind time,
                        // so the listener toggles only this row.
                        onItemChildClickListener.onItemChildClick(holder.detailLayout, holder.allShopLayout, holder.allShopView, holder.voucherInfoView, position);
                    }
                });
            }
            // 券回收/回收恢复
            if (null != onItemClickListener) {
                final SearchCouponViewHolder holder = viewHolder;
                viewHolder.handleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.handleView, position);
                    }
                });
            }
            if (null != nameListener) {
                final SearchCouponViewHolder holder = viewHolder;
                viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameListener.onItemClick(holder.nameView, position);
                    }
                });
            }
            // 券名称
            viewHolder.nameView.setText(couponInfo.couponName);
            // 券内容
            viewHolder.detailView.setText(getString(R.string.voucher_info) + couponInfo.smsContent);
            // 券有效期
            viewHolder.periodView.setText(dateFormat.format(new Date(couponInfo.applyBeginDate)) + "至"
                    + dateFormat.format(new Date(couponInfo.applyEndDate)));
            // 券类型
            switch (couponInfo.couponType) {
                case MessageSearchCreateCouponLog.Data.CouponInfo.TYPE_MONEY:
                    viewHolder.typeView.setText(R.string.voucherTypeMoneyComplete);
                    break;
                case MessageSearchCreateCouponLog.Data.CouponInfo.TYPE_DISCOUNT:
                    viewHolder.typeView.setText(R.string.voucherTypeDiscountComplete);
                    break;
                case MessageSearchCreateCouponLog.Data.CouponInfo.TYPE_IDENTITY:
                    viewHolder.typeView.setText(R.string.voucherTypeIdentityComplete);
                    break;
            }
            // 审核标记
            switch (couponInfo.status) {
                case MessageSearchCreateCouponLog.Data.CouponInfo.TYPE_STATUS_PASS:
                    viewHolder.releaseFlagView.setImageResource(R.drawable.review_success);
                    break;
                case MessageSearchCreateCouponLog.Data.CouponInfo.TYPE_STATUS_WAIT:
                    viewHolder.releaseFlagView.setImageResource(R.drawable.wait_review);
                    break;
                case MessageSearchCreateCouponLog.Data.CouponInfo.TYPE_STATUS_NO:
                    viewHolder.releaseFlagView.setImageResource(R.drawable.review_fail);
                    break;
            }

            // 在线/离线状态
            if ("1".equals(couponInfo.isIssueVsins) && "1".equals(couponInfo.status)) {
                // Rows passing the same check as the switch listener show both the state label and
                // the switch icon.
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.handleView.setVisibility(View.VISIBLE);
                // A state of "1" shows the offlined label with the online icon. Any other value,
                // null included, shows the onlined label with the offline icon.
                if ("1".equals(couponInfo.state)) {
                    // 在线
                    viewHolder.statusView.setText(R.string.offlined);
                    viewHolder.handleView.setImageResource(R.drawable.online);
                } else {
                    // 离线
                    viewHolder.statusView.setText(R.string.onlined);
                    viewHolder.handleView.setImageResource(R.drawable.offline);
                }
            } else {
                // INVISIBLE keeps the label's space in the row, while GONE removes the icon from
                // the layout entirely.
                viewHolder.statusView.setVisibility(View.INVISIBLE);
                viewHolder.handleView.setVisibility(View.GONE);
            }

            // 金额
            if (!"0".equals(couponInfo.cashFee)) {
                // Any cashFee other than the exact string "0" is shown after the money sign; for
                // example, "15" displays as the sign followed by 15. A value of "0" hides the
                // amount but keeps its space.
                viewHolder.moneyView.setText(getText(R.string.moneySign) + couponInfo.cashFee);
                viewHolder.moneyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moneyView.setVisibility(View.INVISIBLE);
            }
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
            bindHolder((SearchCouponAdapter.SearchCouponViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        class SearchCouponViewHolder extends BaseViewHolder {
            TextView nameView;
            View assistCodeView;
            TextView typeView;
            TextView voucherInfoView;
            TextView periodView;
            ImageView releaseFlagView;
            TextView statusView;
            TextView detailView;
            ImageView handleView;
            TextView allShopView;
            TextView moneyView;
            LinearLayout detailLayout;
            LinearLayout allShopLayout;

            /**
             * Finds each child view once per holder; bindHolder relies on these ids existing in
             * item_rv_list.
             */
            SearchCouponViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                assistCodeView = itemView.findViewById(R.id.tv_assistCode);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                voucherInfoView = (TextView) itemView.findViewById(R.id.tv_voucherInfoR);
                periodView = (TextView) itemView.findViewById(R.id.tv_periodR);
                releaseFlagView = (ImageView) itemView.findViewById(R.id.iv_releaseFlag);
                statusView = (TextView) itemView.findViewById(R.id.tv_status);
                detailView = (TextView) itemView.findViewById(R.id.tv_detail);
                handleView = (ImageView) itemView.findViewById(R.id.iv_handle);
                allShopView = (TextView) itemView.findViewById(R.id.tv_allShop);
                moneyView = (TextView) itemView.findViewById(R.id.tv_money);
                detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_detail);
                allShopLayout = (LinearLayout) itemView.findViewById(R.id.ll_allshop);

            }
        }
    }
}
