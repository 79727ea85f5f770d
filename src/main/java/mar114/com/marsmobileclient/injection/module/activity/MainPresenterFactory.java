package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new MainPresenter for the activity of the given dependencies.
 */
public final class MainPresenterFactory {
    private MainPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.MainPresenter provide(MainDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.MainPresenter(dependencies.activity);
    }
}
