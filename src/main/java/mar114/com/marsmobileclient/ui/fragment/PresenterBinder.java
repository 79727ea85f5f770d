/*
 * Sets a fragment's protected presenter from outside; same-package access allows it, and the type
 * parameter keeps presenter and fragment matched.
 */
package mar114.com.marsmobileclient.ui.fragment;

import mar114.com.marsmobileclient.presenter.coupon.BasePresenter;

public final class PresenterBinder<T extends BasePresenter> {
    public static <T extends BasePresenter> void setPresenter(BaseMvpFragment<T> fragment,
                                                              T presenter) {
        fragment.presenter = presenter;
    }
}
