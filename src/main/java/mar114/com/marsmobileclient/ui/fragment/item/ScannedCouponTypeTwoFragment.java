package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Lists scanned coupons of type "2". Page type is 3.
 */
public class ScannedCouponTypeTwoFragment extends ScannedCouponFragment {
    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
