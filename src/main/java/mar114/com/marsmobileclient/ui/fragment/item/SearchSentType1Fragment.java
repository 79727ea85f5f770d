package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Sent search filtered by type "1"; getStatus reports 2.
 */
public class SearchSentType1Fragment extends SearchSentFragment {

    @Override
    protected String getType() {
        return "1";
    }

    @Override
    protected int getStatus() {
        return 2;
    }
}
