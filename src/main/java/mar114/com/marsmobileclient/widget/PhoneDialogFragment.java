/*
 * Shows an input dialog whose send button splits the typed text into a phone list and hands it
 * straight to the target fragment's onActivityResult, then closes. The caller must set a target
 * fragment and request code before showing it, because the send handler reads both. Cancel only
 * closes the dialog and sends nothing back.
 */
package mar114.com.marsmobileclient.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import mar114.com.marsmobileclient.R;

/**
 * Asks for the phone numbers to send a coupon to, one or more separated by commas, spaces or
 * lines, and hands them to the target fragment under "RESOIBSE".
 */
public class PhoneDialogFragment extends DialogFragment {

    public static PhoneDialogFragment newInstance() {
        return new PhoneDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_phone, container, false);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces or line breaks counts as
                // empty and gets the toast.
                String text = ((EditText) view.findViewById(R.id.et_phone)).getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), R.string.toast_noPhone, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The regex splits on ASCII commas, full-width commas and any whitespace run, so
                // "13800000001，13800000002 13800000003" gives three entries. Because the text was
                // trimmed, there is no leading empty entry from spaces, but text that begins with
                // a comma still yields an empty first entry. The "type" extra is fixed to "phone".
                Intent data = new Intent().putExtra("RESOIBSE", text.split("[,，\\s]+")).putExtra("type", "phone");
                // The result goes straight to the target fragment's onActivityResult with
                // RESULT_OK and the target's own request code.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
