/*
 * Intermediate base for CouponPresenter whose package-private constructor only passes the host
 * fragment to RecyclerPresenter.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

public abstract class CouponRecyclerPresenter extends RecyclerPresenter {
	
	CouponRecyclerPresenter(RecyclerFragment host) {
		super(host);
	}
	
}
