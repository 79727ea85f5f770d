/*
 * Ties a presenter to the splash activity through the base constructor and adds no behaviour of
 * its own.
 */
package mar114.com.marsmobileclient.presenter;

import mar114.com.marsmobileclient.ui.activity.SplashActivity;

public class SplashPresenter extends BasePresenter<SplashActivity> {
	
	public SplashPresenter(SplashActivity activity) {
		super(activity);
	}
	
}
