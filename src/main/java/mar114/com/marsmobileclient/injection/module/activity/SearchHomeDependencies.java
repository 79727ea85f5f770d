package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;

/**
 * What the injector needs to build the presenters of one SearchHomeActivity.
 */
public class SearchHomeDependencies {
    final SearchHomeActivity activity;

    public SearchHomeDependencies(SearchHomeActivity activity) {
        this.activity = activity;
    }
}
