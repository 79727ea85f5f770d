/*
 * Base for the fragment presenters here: it keeps the host fragment and reads string resources
 * through it.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import android.support.annotation.StringRes;

import mar114.com.marsmobileclient.ui.fragment.BaseMvpFragment;

public abstract class BasePresenter<T extends BaseMvpFragment> {
	
	T host;
	
	BasePresenter(T host) {
		this.host = host;
	}
	
	/**
	 * Reads through the host fragment, so the fragment must be attached to a context when this is
	 * called.
	 */
	String getString(@StringRes int resId) {
		return host.getString(resId);
	}
	
}
