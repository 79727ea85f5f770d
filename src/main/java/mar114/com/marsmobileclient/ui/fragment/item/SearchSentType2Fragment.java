package mar114.com.marsmobileclient.ui.fragment.item;

/**
 * Sent search filtered by type "2"; getStatus reports 3.
 */
public class SearchSentType2Fragment extends SearchSentFragment {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected int getStatus() {
        return 3;
    }

}
