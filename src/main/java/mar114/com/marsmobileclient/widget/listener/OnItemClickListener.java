package mar114.com.marsmobileclient.widget.listener;

import android.view.View;

/**
 * A tap on a list row, or on one of its views.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
