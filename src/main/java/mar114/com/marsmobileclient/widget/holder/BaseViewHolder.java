package mar114.com.marsmobileclient.widget.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of the app's lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empties the texts of a recycled row that has no entry to show.
     */
    public void clear() {
        clear(itemView);
    }

    private static void clear(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText("");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) clear(group.getChildAt(i));
        }
    }
}
