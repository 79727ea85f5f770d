package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Lists coupons of type "1". Page type is 2.
 */
public class SearchCouponTypeOneFragment extends SearchCouponFragment {
    @Override
    protected String getType() {
        return "1";
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
