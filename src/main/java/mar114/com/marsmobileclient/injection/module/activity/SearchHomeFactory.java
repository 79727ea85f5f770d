package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new SearchHomePresenter2 for the activity of the given dependencies.
 */
public final class SearchHomeFactory {
    private SearchHomeFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.SearchHomePresenter2 provide(SearchHomeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.SearchHomePresenter2(dependencies.activity);
    }
}
