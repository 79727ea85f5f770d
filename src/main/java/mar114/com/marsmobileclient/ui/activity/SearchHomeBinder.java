/*
 * Writes injected presenters into four fields of SearchHomeActivity, with one static setter per
 * field. Each setter takes one presenter type: CouponTypePresenter, SearchTabPresenter,
 * OtherSearchTabPresenter or CouponSummaryPresenter. Nothing is checked or copied, so null is
 * stored as given, and a second call replaces the earlier presenter.
 */
package mar114.com.marsmobileclient.ui.activity;

import mar114.com.marsmobileclient.presenter.CouponTypePresenter;
import mar114.com.marsmobileclient.presenter.OtherSearchTabPresenter;
import mar114.com.marsmobileclient.presenter.CouponSummaryPresenter;
import mar114.com.marsmobileclient.presenter.SearchTabPresenter;

/**
 * 为 {@link SearchHomeActivity} 设置注入的P层
 */
public final class SearchHomeBinder {
    /**
     * Static setters used for injection. Each writes one presenter into the field of its name.
     */
    public static void setCouponTypeLoader(SearchHomeActivity target,
                                           CouponTypePresenter presenter) {
        target.couponTypeLoader = presenter;
    }

    public static void setPageLoader(SearchHomeActivity target,
                                     SearchTabPresenter presenter) {
        target.pageLoader = presenter;
    }

    public static void setListLoader(SearchHomeActivity target,
                                     OtherSearchTabPresenter presenter) {
        target.listLoader = presenter;
    }

    public static void setDataLoader(SearchHomeActivity target,
                                     CouponSummaryPresenter presenter) {
        target.dataLoader = presenter;
    }
}
