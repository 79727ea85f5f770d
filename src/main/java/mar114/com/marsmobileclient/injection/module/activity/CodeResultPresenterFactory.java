package mar114.com.marsmobileclient.injection.module.activity;

/**
 * Provides a new UseVoucherPresenter for the activity of the given dependencies.
 */
public final class CodeResultPresenterFactory {
    private CodeResultPresenterFactory() {
    }

    public static mar114.com.marsmobileclient.presenter.UseVoucherPresenter provide(CodeResultDependencies dependencies) {
        return new mar114.com.marsmobileclient.presenter.UseVoucherPresenter(dependencies.activity);
    }
}
