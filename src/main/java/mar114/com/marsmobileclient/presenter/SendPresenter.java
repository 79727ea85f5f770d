/*
 * Refreshes the selected page of the send screen's pager. refreshPage maps a pager position to the
 * fragment class at that slot and passes the process flag to its refresh.
 */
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
	 * Positions 0 to 3 map to the list fragment and then the type 0, 1 and 2 fragments; any other
	 * position does nothing. Each cast relies on the adapter returning exactly that class at that
	 * position.
	 */
	public void refreshPage(int position, FragmentPagerAdapter adapter, boolean process) {
		switch (position) {
			case 0:
				((SendCouponListFragment) adapter.getItem(position)).refresh(process);
				break;
			case 1:
				((SendCouponType0Fragment) adapter.getItem(position)).refresh(process);
				break;
			case 2:
				((SendCouponType1Fragment) adapter.getItem(position)).refresh(process);
				break;
			case 3:
				((SendCouponType2Fragment) adapter.getItem(position)).refresh(process);
				break;
		}
	}
	
}
