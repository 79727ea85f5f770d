package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new CouponSummaryPresenter for the activity of the given dependencies.
 */
public final class CouponSummaryPresenterFactory {
    private CouponSummaryPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.CouponSummaryPresenter provide(SearchHomeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.CouponSummaryPresenter(dependencies.activity);
    }
}
