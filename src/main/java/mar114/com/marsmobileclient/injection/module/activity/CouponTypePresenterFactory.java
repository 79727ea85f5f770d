package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new CouponTypePresenter for the activity of the given dependencies.
 */
public final class CouponTypePresenterFactory {
    private CouponTypePresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.CouponTypePresenter provide(SearchHomeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.CouponTypePresenter(dependencies.activity);
    }
}
