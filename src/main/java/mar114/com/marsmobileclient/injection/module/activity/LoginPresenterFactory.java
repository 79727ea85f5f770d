package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new LoginPresenter for the activity of the given dependencies.
 */
public final class LoginPresenterFactory {
    private LoginPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.LoginPresenter provide(LoginDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.LoginPresenter(dependencies.activity);
    }
}
