/*
 * Public presenter bound to a RecyclerFragment directly through BasePresenter, outside the
 * RecyclerPresenter branch, with no behaviour added.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

public class RecyclerHostPresenter extends BasePresenter<RecyclerFragment> {
	
	public RecyclerHostPresenter(RecyclerFragment host) {
		super(host);
	}
	
}
