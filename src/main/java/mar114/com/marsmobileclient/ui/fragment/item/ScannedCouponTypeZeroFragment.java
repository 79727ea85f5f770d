package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Lists scanned coupons of type "0". Page type is 1.
 */
public class ScannedCouponTypeZeroFragment extends ScannedCouponFragment {
    @Override
    protected String getType() {
        return "0";
    }

    @Override
    protected int getStatus() {
        return 1;
    }
}
