package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.presenter.CouponTypePresenter;
import mar114.com.marsmobileclient.presenter.OtherSearchTabPresenter;
import mar114.com.marsmobileclient.presenter.SearchHomePresenter2;
import mar114.com.marsmobileclient.presenter.SearchTabPresenter;

/**
 * 为 {@link SearchHomeActivity} 设置注入的P层
 */
public final class SearchHomeBinder {
    /**
     * Static setters used for injection. Each writes one presenter into a field whose name differs
     * from the method, for example setSearchFilter sets coalitionLoader.
     */
    public static void setSearchFilter(SearchHomeActivity target,
                                       CouponTypePresenter binder) {
        target.coalitionLoader = binder;
    }

    public static void setSearchSorter(SearchHomeActivity target,
                                       SearchTabPresenter binder) {
        target.pageLoader = binder;
    }

    public static void setSearchResults(SearchHomeActivity target,
                                        OtherSearchTabPresenter binder) {
        target.listLoader = binder;
    }

    public static void setSearchState(SearchHomeActivity target,
                                      SearchHomePresenter2 binder) {
        target.dataLoader = binder;
    }
}
