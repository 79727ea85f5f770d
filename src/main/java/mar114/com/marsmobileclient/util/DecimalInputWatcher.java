/*
 * Keeps an EditText's text a plain decimal with at most maxDecimals digits after the point,
 * rewriting the text in onTextChanged.
 */
package mar114.com.marsmobileclient.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * DecimalInputWatcher
 * 确保数字输入框输入小数后，最多可以有两位小数
 */
public class DecimalInputWatcher implements TextWatcher {

    private EditText editText;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    private int maxDecimals = 2;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each setText fires this watcher again, so every correction is rechecked. Examples: "12.345"
     * becomes "12.34"; "." becomes "0." with the cursor after the point; "05" becomes "0", while
     * "0.5" stays.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + maxDecimals + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // A leading zero may only be followed by a point; any other second character cuts the text
        // back to "0".
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
