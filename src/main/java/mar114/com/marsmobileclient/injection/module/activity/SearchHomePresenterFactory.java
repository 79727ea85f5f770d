package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new SearchHomePresenter for the activity of the given dependencies.
 */
public final class SearchHomePresenterFactory {
    private SearchHomePresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.SearchHomePresenter provide(SearchHomeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.SearchHomePresenter(dependencies.activity);
    }
}
