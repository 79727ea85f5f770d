package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new CreateCouponPresenter for the activity of the given dependencies.
 */
public final class CreateNewPresenterFactory {
    private CreateNewPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.CreateCouponPresenter provide(CreateNewDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.CreateCouponPresenter(dependencies.activity);
    }
}
