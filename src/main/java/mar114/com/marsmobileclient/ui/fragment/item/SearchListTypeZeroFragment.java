package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Coalition list tab of coupon type "0".
 */
public class SearchListTypeZeroFragment extends SearchListFragment {

    @Override
    protected String getType() {
        return "0";
    }

    @Override
    protected int getStatus() {
        return 1;
    }
}
