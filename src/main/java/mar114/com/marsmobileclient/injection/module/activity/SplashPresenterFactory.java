package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new SplashPresenter for the activity of the given dependencies.
 */
public final class SplashPresenterFactory {
    private SplashPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.SplashPresenter provide(SplashDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.SplashPresenter(dependencies.activity);
    }
}
