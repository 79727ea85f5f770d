/*
 * Binds MainActivity to the base presenter; it adds no behavior of its own.
 */
package mar114.com.marsmobileclient.presenter;

import mar114.com.marsmobileclient.ui.activity.MainActivity;

public class MainPresenter extends BasePresenter<MainActivity> {
    public MainPresenter(MainActivity activity) {
        super(activity);
    }
}
