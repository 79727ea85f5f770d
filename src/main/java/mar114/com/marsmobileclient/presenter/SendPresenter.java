package mar114.com.marsmobileclient.presenter;

import android.support.v4.app.FragmentPagerAdapter;

import mar114.com.marsmobileclient.ui.activity.SendActivity;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponListFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponType0Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponType1Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponType2Fragment;

public class SendPresenter extends BasePresenter<SendActivity> {
	
	public SendPresenter(SendActivity activity) {
		super(activity);
	}

	/**
	 * Positions 0 to 3 are the four pager tabs in fixed order. The adapter must return exactly
	 * these fragment classes at these positions, or the cast throws. Any other position does
	 * nothing.
	 */
	public void setItemEnabled(int position, FragmentPagerAdapter adapter, boolean isEnabled) {
		switch (position) {
			case 0:
				SendCouponListFragment fragment0 = (SendCouponListFragment) adapter.getItem(position);
				fragment0.refresh(isEnabled);
				break;
			case 1:
				SendCouponType0Fragment fragment1 = (SendCouponType0Fragment) adapter.getItem(position);
				fragment1.refresh(isEnabled);
				break;
			case 2:
				SendCouponType1Fragment fragment2 = (SendCouponType1Fragment) adapter.getItem(position);
				fragment2.refresh(isEnabled);
				break;
			case 3:
				SendCouponType2Fragment fragment3 = (SendCouponType2Fragment) adapter.getItem(position);
				fragment3.refresh(isEnabled);
				break;
		}
	}
	
}
