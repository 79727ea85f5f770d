package mar114.com.marsmobileclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal "loading" dialog: a spinner beside a message, built in code.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }

    /**
     * Builds the dialog without showing it.
     */
    public static LoadingDialog create(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    /**
     * Builds the dialog and shows it.
     */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = create(context, message);
        dialog.show();
        return dialog;
    }

    /**
     * Closes the dialog if it is showing; null is ignored.
     */
    public static void dismiss(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
