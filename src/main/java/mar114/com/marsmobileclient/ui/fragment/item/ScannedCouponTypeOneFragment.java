package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Lists scanned coupons of type "1". Page type is 2.
 */
public class ScannedCouponTypeOneFragment extends ScannedCouponFragment {
    @Override
    protected String getType() {
        return "1";
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
