package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new VerifyVoucherPresenter for the activity of the given dependencies.
 */
public final class InputAssistCodePresenterFactory {
    private InputAssistCodePresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.VerifyVoucherPresenter provide(InputAssistCodeDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.VerifyVoucherPresenter(dependencies.activity);
    }
}
