/*
 * Inflates a search row and forwards two events to one optional listener: the full text after
 * every edit, and each tap on the search button. Until setOnSearchClick is called, both events are
 * dropped.
 */
package mar114.com.marsmobileclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import mar114.com.marsmobileclient.R;

/**
 * A search box with its button: reports each change of the text and each tap on search.
 */
public class SearchLayout extends LinearLayout {
    /**
     * Null until setOnSearchClick is called; both handlers check for null, so events before that
     * are simply lost.
     */
    private OnSearchListener listener;

    public interface OnSearchListener {
        void onSearchClick();

        void onSearchTextChanged(String text);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so the lookups below find et_search and
        // btn_search as children of this view.
        inflate(context, R.layout.layout_search, this);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including deletions, and passes the whole current
                // text, which is "" once the box is cleared.
                if (listener != null) listener.onSearchTextChanged(s.toString());
            }
        });
        ((Button) findViewById(R.id.btn_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSearchClick();
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops all
     * events.
     */
    public void setOnSearchClick(OnSearchListener listener) {
        this.listener = listener;
    }
}
