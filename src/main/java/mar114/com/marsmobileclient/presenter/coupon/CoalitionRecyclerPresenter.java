/*
 * Intermediate base for CoalitionCouponPresenter. Its package-private constructor only forwards
 * the host fragment and keeps subclasses in this package.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

public abstract class CoalitionRecyclerPresenter extends RecyclerPresenter {
	
	CoalitionRecyclerPresenter(RecyclerFragment host) {
		super(host);
	}
	
}
