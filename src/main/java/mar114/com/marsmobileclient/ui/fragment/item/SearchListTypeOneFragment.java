package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Coalition list tab of coupon type "1".
 */
public class SearchListTypeOneFragment extends SearchListFragment {

    @Override
    protected String getType() {
        return "1";
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
