/*
 * Maps a pager position to one of four list fragment types and asks that fragment to refresh.
 */
package mar114.com.marsmobileclient.presenter;

import android.support.v4.app.FragmentPagerAdapter;

import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListTypeOneFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListTypeTwoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListTypeZeroFragment;

/**
 * Refreshes the shown page of the list fragments on the search screen.
 */
public class SearchTabPresenter extends BasePresenter<SearchHomeActivity> {
    public SearchTabPresenter(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Positions 0 to 3 map, in order, to SearchListFragment and the Zero, One and Two typed list
     * fragments, and any other page is ignored. The adapter must return the matching type at each
     * position, or the cast throws ClassCastException. process is passed through to refresh.
     */
    public void refreshPage(int page, FragmentPagerAdapter fragmentAdapter, boolean process) {
        switch (page) {
            case 0:
                ((SearchListFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
            case 1:
                ((SearchListTypeZeroFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
            case 2:
                ((SearchListTypeOneFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
            case 3:
                ((SearchListTypeTwoFragment) fragmentAdapter.getItem(page)).refresh(process);
                break;
        }
    }
}
