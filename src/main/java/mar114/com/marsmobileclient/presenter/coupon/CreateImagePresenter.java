/*
 * Holds the CreateImageNewFragment it is built with and adds no behaviour. Unlike the other
 * presenters here, it does not extend BasePresenter.
 */
package mar114.com.marsmobileclient.presenter.coupon;

import mar114.com.marsmobileclient.ui.fragment.CreateImageNewFragment;

public class CreateImagePresenter {
	
	private CreateImageNewFragment fragment;
	
	public CreateImagePresenter(CreateImageNewFragment fragment) {
		this.fragment = fragment;
	}
	
}
