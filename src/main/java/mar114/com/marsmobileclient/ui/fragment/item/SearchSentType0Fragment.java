package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Sent search filtered by type "0"; getStatus reports 1.
 */
public class SearchSentType0Fragment extends SearchSentFragment {

    @Override
    protected String getType() {
        return "0";
    }

    @Override
    protected int getStatus() {
        return 1;
    }
}
