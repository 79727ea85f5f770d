package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Coalition list tab of one coupon type.
 */
public class SearchListTypeTwoFragment extends SearchListFragment {

    @Override
    protected int getStatus() {
        return 3;
    }
}
