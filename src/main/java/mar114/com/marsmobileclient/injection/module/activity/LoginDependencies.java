package mar114.com.marsmobileclient.injection.module.activity;

import mar114.com.marsmobileclient.ui.activity.LoginActivity;

/**
 * What the injector needs to build the presenters of one LoginActivity.
 */
public class LoginDependencies {
    final LoginActivity activity;

    public LoginDependencies(LoginActivity activity) {
        this.activity = activity;
    }
}
