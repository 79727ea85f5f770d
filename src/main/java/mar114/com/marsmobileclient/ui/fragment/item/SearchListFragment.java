/*
 * Coalition search tab: pages through one of three presenter queries, chosen by the host's
 * listType, with this tab's type filter and the host's picked date and keyword. refreshData resets
 * page to 1 and loadMore advances it, and each request asks for pageSize rows. Rows show the
 * coupon name, company and counts, and a tap opens a detail screen with the row's ids and the
 * host's pageType.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCoalition;
import mar114.com.marsmobileclient.ui.activity.CoalitionScannedDetailActivity;
import mar114.com.marsmobileclient.ui.activity.CoalitionSentDetailActivity;
import mar114.com.marsmobileclient.ui.activity.SearchCoalitionActivity;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;

/**
 * Coalition list tab of SearchCoalitionActivity: coupons its members sent (listType 1), coupons
 * used (2) or this merchant's own coalition coupons (3), for the picked day and keyword. A row
 * opens its phones: used ones for listType 2, sent ones otherwise, with resend for its own.
 */
public class SearchListFragment extends RecyclerFragment {
    /**
     * Next page to request, counted from 1.
     */
    protected int page = 1;
    /**
     * Rows asked for per request.
     */
    protected int pageSize = 20;

    /**
     * Coupon type filter: "" for all, "0", "1" or "2".
     */
    protected String getType() {
        return "";
    }

    private void load(boolean process) {
        SearchCoalitionActivity activity = (SearchCoalitionActivity) getActivity();
        // All three queries take the same arguments and differ only in the presenter method; a
        // listType outside 1 to 3 makes no request.
        switch (activity.listType) {
            case 1:
                coalitionCouponPresenter.loadSendLog(getType(), activity.pickedDate, activity.searchKeyword, page, pageSize, fragmentTag, process);
                break;
            case 2:
                coalitionCouponPresenter.loadUserCouponHistory(getType(), activity.pickedDate, activity.searchKeyword, page, pageSize, fragmentTag, process);
                break;
            case 3:
                coalitionCouponPresenter.searchCoupons(getType(), activity.pickedDate, activity.searchKeyword, page, pageSize, fragmentTag, process);
                break;
        }
    }

    @Override
    public void refreshData(boolean process) {
        // Returns to the first page before asking, so a refresh always requests page 1 whatever
        // was loaded before.
        page = 1;
        load(process);
    }

    @Override
    public void loadMore() {
        // page is advanced before the request; for example, after pages 1 and 2 the next load asks
        // for page 3.
        page++;
        load(false);
    }

    private void openPhones(MessageSearchCoalition.Data.RawResult row) {
        SearchCoalitionActivity activity = (SearchCoalitionActivity) getActivity();
        // Used coupons open the scanned detail with useCount; the other list types open the sent
        // detail with sendCount.
        boolean used = activity.listType == 2;
        Intent intent = new Intent(activity, used ? CoalitionScannedDetailActivity.class : CoalitionSentDetailActivity.class);
        intent.putExtra("couponId", row.couponId);
        intent.putExtra("autoId", row.autoId);
        intent.putExtra("num", used ? row.useCount : row.sendCount);
        // differenceId always carries the host's pageType, while the pageType extra below may be
        // replaced by 0.
        intent.putExtra("differenceId", activity.pageType);
        // pageType 0 is the resend mode, for the merchant's own coupons.
        intent.putExtra("pageType", activity.listType == 3 ? 0 : activity.pageType);
        startActivity(intent);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RowHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_coalition, parent, false));
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                // Final so the click listener can use this row; the cast expects dataList to hold
                // RawResult rows.
                final MessageSearchCoalition.Data.RawResult row = (MessageSearchCoalition.Data.RawResult) dataList.get(position);
                holder.nameView.setText(row.couponName);
                holder.companyView.setText(row.accountName);
                // The sent, used and user counts fill coalition_counts in that order.
                holder.countView.setText(getString(R.string.coalition_counts, row.sendCount, row.useCount, row.userCount));
                // The listener is set again on each bind, so a recycled holder opens the row it
                // now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPhones(row);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
    }

    /**
     * Holds the three text views so each bind does not look them up again.
     */
    static class RowHolder extends BaseViewHolder {
        final TextView nameView;
        final TextView companyView;
        final TextView countView;

        RowHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            companyView = view.findViewById(R.id.tv_company);
            countView = view.findViewById(R.id.tv_count);
        }
    }
}
