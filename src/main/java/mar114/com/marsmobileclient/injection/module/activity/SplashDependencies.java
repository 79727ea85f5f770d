package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.SplashActivity;

/**
 * What the injector needs to build the presenters of one SplashActivity.
 */
public class SplashDependencies {
    final SplashActivity activity;

    public SplashDependencies(SplashActivity activity) {
        this.activity = activity;
    }
}
