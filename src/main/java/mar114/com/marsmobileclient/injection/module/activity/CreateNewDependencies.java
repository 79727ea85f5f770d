package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

/**
 * What the injector needs to build the presenters of one CreateNewActivity.
 */
public class CreateNewDependencies {
    final CreateNewActivity activity;

    public CreateNewDependencies(CreateNewActivity activity) {
        this.activity = activity;
    }
}
