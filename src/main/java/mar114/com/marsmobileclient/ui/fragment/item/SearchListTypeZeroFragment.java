package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Coalition list tab of one coupon type.
 */
public class SearchListTypeZeroFragment extends SearchListFragment {

    @Override
    protected int getStatus() {
        return 1;
    }
}
