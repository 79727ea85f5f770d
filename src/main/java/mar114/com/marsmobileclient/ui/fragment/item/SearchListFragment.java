package mar114.com.marsmobileclient.ui.fragment.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Coalition list tab of SearchCoalitionActivity.
 */
public class SearchListFragment extends RecyclerFragment {

    @Override
    public void refreshData(boolean process) {
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
    }
}
