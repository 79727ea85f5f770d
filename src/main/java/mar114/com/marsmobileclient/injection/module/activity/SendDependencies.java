package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.SendActivity;

/**
 * What the injector needs to build the presenters of one SendActivity.
 */
public class SendDependencies {
    final SendActivity activity;

    public SendDependencies(SendActivity activity) {
        this.activity = activity;
    }
}
