package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Lists coupons of type "2". Page type is 3.
 */
public class SearchCouponTypeTwoFragment extends SearchCouponFragment {
    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
