package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Send list with type "2"; getStatus reports 3.
 */
public class SendCouponType2Fragment extends SendCouponListFragment {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
