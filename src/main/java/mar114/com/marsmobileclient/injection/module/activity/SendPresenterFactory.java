package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new SendPresenter for the activity of the given dependencies.
 */
public final class SendPresenterFactory {
    private SendPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.SendPresenter provide(SendDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.SendPresenter(dependencies.activity);
    }
}
