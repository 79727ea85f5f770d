package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Send list with type "1"; getStatus reports 2.
 */
public class SendCouponType1Fragment extends SendCouponListFragment {

    @Override
    protected String getType() {
        return "1";
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
