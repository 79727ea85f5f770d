/*
 * Dialog showing the agreement layout, whose agree and disagree buttons call the listeners set on
 * it. Back presses and outside taps do not close it, and neither button dismisses it by itself, so
 * closing is up to the listeners.
 */
package mar114.com.marsmobileclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import mar114.com.marsmobileclient.R;

/**
 * Shows the user agreement with agree and disagree; it cannot be dismissed otherwise.
 */
public class AgreementDialog extends Dialog {
    private OnAgreeListener onAgreeListener;
    private OnDisagreeListener onDisagreeListener;

    public interface OnAgreeListener {
        void onAgree();
    }

    public interface OnDisagreeListener {
        void onDisagree();
    }

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement);
        // Not cancelable, so only the two buttons respond.
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with no listener set does nothing when tapped.
                if (onAgreeListener != null) onAgreeListener.onAgree();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDisagreeListener != null) onDisagreeListener.onDisagree();
            }
        });
    }

    /**
     * Can be set before or after show, because the click reads the field when it is tapped.
     */
    public void setOnAgreeListener(OnAgreeListener listener) {
        onAgreeListener = listener;
    }

    public void setOnDisagreeListener(OnDisagreeListener listener) {
        onDisagreeListener = listener;
    }
}
