package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Send list with type "0"; getStatus reports 1.
 */
public class SendCouponType0Fragment extends SendCouponListFragment {

    @Override
    protected String getType() {
        return "0";
    }

    @Override
    protected int getStatus() {
        return 1;
    }

}
