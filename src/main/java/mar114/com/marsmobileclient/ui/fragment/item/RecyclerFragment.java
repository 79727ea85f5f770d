/*
 * Base for list tabs that load lazily. The first load fires only once the fragment both has a view
 * and is the visible page, whichever of onViewCreated or setUserVisibleHint comes last, and the
 * loaded flag keeps it to one load until refresh clears it. Subclasses supply the adapter,
 * refreshData and loadMore. Presenters fill dataList and call onRefreshFinished,
 * onLoadMoreFinished or onLoadFailed, which end the pull indicator, notify the adapter and switch
 * the EmptyView state.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.presenter.coupon.CoalitionCouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.CouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.ScannedCouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.DefaultRecyclerPresenter;
import mar114.com.marsmobileclient.presenter.coupon.MarPresenter;
import mar114.com.marsmobileclient.presenter.coupon.ShopCouponPresenter;
import mar114.com.marsmobileclient.ui.fragment.BaseMvpFragment;
import mar114.com.marsmobileclient.widget.EmptyView;

/**
 * A tab page with a paged list: pull to refresh, load more at the end, and an empty/error view
 * that reloads on tap. The first page loads when the tab is first shown; refresh reloads it.
 * Presenters fill dataList and report back through the on*Finished / onLoadFailed callbacks.
 */
public abstract class RecyclerFragment extends BaseMvpFragment {
    /**
     * The adapter reads its size and rows from this list; changes show once a finished callback
     * calls notifyDataSetChanged.
     */
    public List dataList = new ArrayList();
    /**
     * Position of this page among the host's tabs.
     */
    protected int pageIndex;

    /**
     * Presenter fields for subclasses; SearchListFragment queries through
     * coalitionCouponPresenter.
     */
    CoalitionCouponPresenter coalitionCouponPresenter;
    DefaultRecyclerPresenter defaultRecyclerPresenter;
    CouponPresenter couponPresenter;
    ScannedCouponPresenter scannedCouponPresenter;
    MarPresenter marPresenter;
    ShopCouponPresenter shopCouponPresenter;

    protected PullLoadMoreRecyclerView rv;
    protected EmptyView empty;
    private RecyclerView.Adapter adapter;
    /**
     * Becomes true once a load starts for the current view; refresh resets it so the next visible
     * moment loads again.
     */
    private boolean loaded;

    /**
     * Loads page 1; process shows the loading dialog.
     */
    public abstract void refreshData(boolean process);

    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Subclasses return their tab position, which setupViews copies to pageIndex; for example, the
     * type "0" tab returns 1.
     */
    protected int getStatus() {
        return 0;
    }

    protected void onRefresh() {
        refreshData(false);
    }

    protected void onReload() {
        refreshData(false);
    }

    protected void onDataEmpty() {
    }

    public void loadMore() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void setupViews() {
        pageIndex = getStatus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv = view.findViewById(R.id.rv);
        empty = view.findViewById(R.id.empty);
        rv.setLinearLayout();
        adapter = createAdapter();
        rv.setAdapter(adapter);
        rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                RecyclerFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the loading state before reloading; loading is not clickable, so
                // further taps do nothing until an error shows again.
                empty.setErrorType(1);
                onReload();
            }
        });
        // Covers the case where the page was marked visible before it had a view.
        loadIfShown(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the view exists; loadIfShown then waits until
        // onViewCreated calls it again.
        loadIfShown(true);
    }

    private void loadIfShown(boolean process) {
        // For example, a visible hint with no view yet does nothing; the later onViewCreated loads
        // once; further hints do nothing while loaded is true.
        if (!loaded && getView() != null && getUserVisibleHint()) {
            loaded = true;
            refreshData(process);
        }
    }

    /**
     * Reloads page 1 with the host's current filters now if the page is shown, else when it is.
     */
    public void refresh(boolean process) {
        // Clearing loaded lets the next visible moment load again, so a hidden tab reloads when it
        // is shown.
        loaded = false;
        loadIfShown(process);
    }

    public void onRequestFinished() {
        // rv is null before onViewCreated, so a callback arriving early only skips the UI update.
        if (rv != null) rv.setPullLoadMoreCompleted();
    }

    public void onLoadFailed(int page) {
        onRequestFinished();
        // The error view appears only when page 1 failed or nothing is shown; for example, a
        // failed page 3 with 40 rows loaded keeps those rows on screen.
        if (page <= 1 || dataList.isEmpty()) {
            if (empty != null) empty.setErrorType(3);
        }
    }

    public void onRefreshFinished() {
        onRequestFinished();
        if (adapter != null) adapter.notifyDataSetChanged();
        // An empty list shows the no-data state (2); otherwise the overlay is hidden (4).
        if (empty != null) empty.setErrorType(dataList.isEmpty() ? 2 : 4);
        // Hook for subclasses, called after the overlay state is set.
        if (dataList.isEmpty()) onDataEmpty();
    }

    public void onLoadMoreFinished() {
        onRequestFinished();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
