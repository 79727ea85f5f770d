package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new OtherSearchTabPresenter for the activity of the given dependencies.
 */
public final class OtherSearchTabPresenterFactory {
    private OtherSearchTabPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.OtherSearchTabPresenter provide(SearchHomeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.OtherSearchTabPresenter(dependencies.activity);
    }
}
