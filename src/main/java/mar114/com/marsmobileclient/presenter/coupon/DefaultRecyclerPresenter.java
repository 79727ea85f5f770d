/*
 * Concrete, publicly constructible RecyclerPresenter that adds no requests and only stores its
 * host fragment.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

public class DefaultRecyclerPresenter extends RecyclerPresenter {
	
	public DefaultRecyclerPresenter(RecyclerFragment host) {
		super(host);
	}
	
}
