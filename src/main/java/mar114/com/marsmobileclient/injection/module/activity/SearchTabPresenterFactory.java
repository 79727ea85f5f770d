package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new SearchTabPresenter for the activity of the given dependencies.
 */
public final class SearchTabPresenterFactory {
    private SearchTabPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.SearchTabPresenter provide(SearchHomeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.SearchTabPresenter(dependencies.activity);
    }
}
