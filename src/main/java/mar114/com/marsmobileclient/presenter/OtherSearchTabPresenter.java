/*
 * Maps a pager position to one of four coupon fragment types and asks that fragment to refresh.
 */
package mar114.com.marsmobileclient.presenter;

import android.support.v4.app.FragmentPagerAdapter;

import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponTypeOneFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponTypeTwoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponTypeZeroFragment;

/**
 * Refreshes the shown page of the coupon fragments on the search screen.
 */
public class OtherSearchTabPresenter extends BasePresenter<SearchHomeActivity> {
    public OtherSearchTabPresenter(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Positions 0 to 3 map, in order, to SearchCouponFragment and the Zero, One and Two typed
     * fragments, and any other page is ignored. The adapter must return the matching type at each
     * position, or the cast throws ClassCastException. process is handed to refresh unchanged.
     */
    public void refreshPage(int page, FragmentPagerAdapter fragmentAdapter, boolean process) {
        switch (page) {
            case 0:
                ((SearchCouponFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
            case 1:
                ((SearchCouponTypeZeroFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
            case 2:
                ((SearchCouponTypeOneFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
            case 3:
                ((SearchCouponTypeTwoFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
        }
    }
}
