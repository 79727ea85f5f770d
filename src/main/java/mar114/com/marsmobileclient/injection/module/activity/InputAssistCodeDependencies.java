package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.InputAssistCodeActivity;

/**
 * What the injector needs to build the presenters of one InputAssistCodeActivity.
 */
public class InputAssistCodeDependencies {
    final InputAssistCodeActivity activity;

    public InputAssistCodeDependencies(InputAssistCodeActivity activity) {
        this.activity = activity;
    }
}
