package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Coalition list tab of coupon type "2".
 */
public class SearchListTypeTwoFragment extends SearchListFragment {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected int getStatus() {
        return 3;
    }
}
