/*
 * Abstract base for presenters with RecyclerFragment hosts. Its package-private constructor keeps
 * subclasses in this package.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

public abstract class RecyclerPresenter extends BasePresenter<RecyclerFragment> {
	
	RecyclerPresenter(RecyclerFragment host) {
		super(host);
	}
	
}
