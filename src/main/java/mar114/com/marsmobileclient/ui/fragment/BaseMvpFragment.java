/*
 * Adds a presenter slot, filled from outside through PresenterBinder, and a setupViews hook run
 * from onCreate.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import mar114.com.marsmobileclient.presenter.coupon.BasePresenter;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {
    protected T presenter;

    protected abstract void setupViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so bound views are still null here.
        setupViews();
    }
}
