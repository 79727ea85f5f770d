/*
 * Binds SearchHomeActivity to the base presenter without adding any behavior of its own.
 */
package mar114.com.marsmobileclient.presenter;

import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;

public class SearchHomePresenter extends BasePresenter<SearchHomeActivity> {
    public SearchHomePresenter(SearchHomeActivity activity) {
        super(activity);
    }
}
