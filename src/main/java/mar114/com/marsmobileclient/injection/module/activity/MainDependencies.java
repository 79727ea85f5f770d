package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.MainActivity;

/**
 * What the injector needs to build the presenters of one MainActivity.
 */
public class MainDependencies {
    final MainActivity activity;

    public MainDependencies(MainActivity activity) {
        this.activity = activity;
    }
}
