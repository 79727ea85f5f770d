/*
 * Verifies a voucher code that comes either from the launching intent, when it carries a non-empty
 * barcode in the T-Code format, or from text the user types and confirms. The scan button swaps
 * this screen for ScannerActivity. Verification goes through the injected presenter.
 * openResultPage and showErrorDialog handle the two outcomes, and both finish this activity, so
 * the screen closes after a result or an error.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.injection.module.activity.InputAssistCodeDependencies;
import mar114.com.marsmobileclient.injection.activity.InputAssistCodeActivityInjectorImpl;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsVerifyVoucher;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageVerifyVoucher;
import mar114.com.marsmobileclient.presenter.VerifyVoucherPresenter;
import mar114.com.marsmobileclient.scan.ScannerActivity;

public class InputAssistCodeActivity extends PresenterActivity<VerifyVoucherPresenter> {

    @BindView(R.id.et_assistCode)
    EditText etAssistCode;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;

    @Override
    protected void initPresenter() {
        InputAssistCodeActivityInjectorImpl
                .builder()
                .setDependencies(new InputAssistCodeDependencies(this))
                .build()
                .injectMembers(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The check needs both the T-Code format and a non-empty barcode; any other format or
            // an empty barcode falls back to manual entry with the keyboard shown.
            if ("T-Code".equals(intent.getStringExtra(getString(R.string.extra_barcodeFormat))) &&
                    !TextUtils.isEmpty(intent.getStringExtra(getString(R.string.extra_barcode)))) {
                // Intent barcodes are sent with the SOURCE_GMEDIA_NEW source, and typed codes use
                // "default" below.
                presenter.verifyVoucher(intent.getStringExtra(getString(R.string.extra_barcode)), ReqMsgParamsVerifyVoucher.SOURCE_GMEDIA_NEW);
            } else {
                showKeyboardDelayed();
            }
        } else {
            showKeyboardDelayed();
        }

    }

    /**
     * showSoftInput has no effect before the view's window has focus, hence the 500 ms delay. The
     * task runs on the Timer's own thread, which ends after it.
     */
    private void showKeyboardDelayed() {
        //显示软键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) etAssistCode.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etAssistCode, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_assist_code;
    }

    @OnClick({R.id.btn_insertConfirm, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_insertConfirm:
                // Whitespace is trimmed first, so input made only of spaces counts as empty and
                // shows the toast.
                String assistCode = etAssistCode.getText().toString().trim();
                if (!TextUtils.isEmpty(assistCode)) {
                    presenter.verifyVoucher(assistCode, "default");
                } else {
                    Toast.makeText(this, R.string.toast_nullAssistCode, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_scan:
                // This screen finishes when the scanner opens, so Back from the scanner does not
                // return here.
                startActivity(new Intent(this, ScannerActivity.class));
                finish();
                break;
        }
    }

    public void openResultPage(MessageVerifyVoucher.Data data) {
        Intent intent = new Intent(this, CodeResultActivity.class);
        intent.putExtra(getString(R.string.extra_data), data);
        startActivity(intent);
        // Finishing right after the start means Back from the result page does not come back to
        // this screen.
        finish();
    }

    public void showErrorDialog(String content) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Both the button and Back close the dialog and the activity, so
                                // an error always ends this screen.
                                InputAssistCodeActivity.this.finish();
                            }
                        })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only Back is consumed; other keys return false and get the dialog's
                        // default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) { //监听按键
                            dialog.dismiss();
                            InputAssistCodeActivity.this.finish();
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).show();
    }
}
