/*
 * Overlay text whose message, visibility and clickability follow an int state passed to
 * setErrorType; it starts in the loading state.
 */
package mar114.com.marsmobileclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import mar114.com.marsmobileclient.R;

/**
 * Stands over a list: loading (1), no data (2), load error with tap to retry (3), or hidden (4).
 */
public class EmptyView extends FrameLayout {
    private final TextView textView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setErrorType(1);
    }

    /**
     * Only state 3 is clickable. State 4 hides the view and keeps the old text, and any other
     * number shows the view with its text unchanged.
     */
    public void setErrorType(int type) {
        setVisibility(type == 4 ? GONE : VISIBLE);
        setClickable(type == 3);
        if (type == 1) textView.setText(R.string.empty_loading);
        else if (type == 2) textView.setText(R.string.empty_noData);
        else if (type == 3) textView.setText(R.string.empty_error);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        // setOnClickListener makes the view clickable, so it is switched off again here; only
        // setErrorType(3) enables taps.
        setOnClickListener(listener);
        setClickable(false);
    }
}
