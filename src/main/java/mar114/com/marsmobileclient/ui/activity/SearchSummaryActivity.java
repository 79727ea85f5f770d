/*
 * Shows a coupon summary: the merchant or company name, the login name, and sent, unsent and
 * scanned totals. Non-company accounts also get a card listing each shop with its sum.
 * setupContent fills the names from GlobalPrefs and, only for non-company accounts, shows the card
 * and installs the adapter. It then asks dataLoader for the summary. updateSummary is the public
 * hook that writes the fetched values into the views.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageCouponSummary;
import mar114.com.marsmobileclient.util.GlobalPrefs;

public class SearchSummaryActivity extends SearchHomeActivity {

    @BindView(R.id.rv_shopList) RecyclerView rvShopList;

    @BindView(R.id.tv_merchantName) TextView tvMerchantName;

    @BindView(R.id.tv_sent) TextView tvSent;

    @BindView(R.id.tv_unsent) TextView tvUnsent;

    @BindView(R.id.tv_scanned) TextView tvScanned;

    @BindView(R.id.tv_loginName) TextView tv_loginName;

    @BindView(R.id.cd_showshop) CardView showShop;
    /**
     * Public so that the code handling the loaded summary can fill it. The adapter reads it by
     * position, and for non-company accounts only updateSummary notifies the list afterwards.
     */
    public ArrayList<MessageCouponSummary.Data.Shop> shops = new ArrayList<>();

    /**
     * Stays null for company accounts, so every use is guarded by the same isCompany check.
     */
    private ShopSummaryAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_search_summary;
    }

    /**
     * All values are shown as given. For example, a non-company account with merchantName "X" sees
     * the business_name label followed by "X", and the shop list is redrawn.
     */
    public void updateSummary(String merchantName, String sent, String unsent, String scanned) {
        // The answer carries the merchant's name; nothing stores it in GlobalPrefs.
        tvMerchantName.setText(getString(GlobalPrefs.isCompany(this) ? R.string.company_name : R.string.business_name) + merchantName);
        // The adapter exists only when the account is not a company; calling it otherwise would
        // throw.
        if (!GlobalPrefs.isCompany(this)) {
            adapter.notifyDataSetChanged();
        }
        tvSent.setText(sent);
        tvUnsent.setText(unsent);
        tvScanned.setText(scanned);
    }

    @Override protected void setupContent() {
        if (GlobalPrefs.isCompany(this)) {
            tvMerchantName.setText(
                    getString(R.string.company_name) + GlobalPrefs.getMerchantName(this));
        } else {
            tvMerchantName.setText(
                    getString(R.string.business_name) + GlobalPrefs.getMerchantName(this));
        }
        tv_loginName.setText(
                getString(R.string.account_name) + GlobalPrefs.getLoginName(this));
        if (!GlobalPrefs.isCompany(this)) {
            // The card is only ever made visible here; for company accounts it keeps the
            // visibility the layout gives it.
            showShop.setVisibility(View.VISIBLE);
            adapter = new ShopSummaryAdapter();
            rvShopList.setAdapter(adapter);
            rvShopList.setLayoutManager(new LinearLayoutManager(this));
        }
        // The summary is requested after the adapter is in place, so updateSummary can notify it.
        initHomeViews();
    }

    protected void initHomeViews() {
        // The request goes through the inherited dataLoader, with an empty string as its argument.
        dataLoader.loadCouponSummary("");
    }

    private class ShopSummaryAdapter
            extends RecyclerView.Adapter<ShopSummaryAdapter.ShopSummaryViewHolder> {

        @Override
        public ShopSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShopSummaryViewHolder(
                    LayoutInflater.from(SearchSummaryActivity.this)
                            .inflate(R.layout.item_coupon_summary, parent, false));
        }

        @Override
        public void onBindViewHolder(ShopSummaryViewHolder holder, int position) {
            // Rows read the shops list directly, so its contents and order must not change without
            // a notify.
            holder.shopNameView.setText(shops.get(position).shopName);
            holder.shopSumView.setText(shops.get(position).logSum);
        }

        @Override public int getItemCount() {
            // An empty shops list shows an empty card.
            return shops.size();
        }

        class ShopSummaryViewHolder extends RecyclerView.ViewHolder {

            TextView shopNameView;

            TextView shopSumView;

            /**
             * The row views are looked up once here and reused each time the holder is rebound.
             */
            ShopSummaryViewHolder(View itemView) {
                super(itemView);
                shopNameView = (TextView) itemView.findViewById(R.id.tv_shopName);
                shopSumView = (TextView) itemView.findViewById(R.id.tv_shopSum);
            }
        }
    }
}
