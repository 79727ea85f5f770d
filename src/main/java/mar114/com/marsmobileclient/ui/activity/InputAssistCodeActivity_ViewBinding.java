/*
 * Binds the code field and the barcode image to the activity's fields. Clicks on the confirm
 * button and on the scan text both go to onViewClicked, which switches on the view id. Both
 * listeners are ButterKnife's debouncing kind, which drops a quick second tap. The two clicked
 * views are kept so that unbind can remove their listeners before it clears every reference, and a
 * second unbind throws.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class InputAssistCodeActivity_ViewBinding<T extends InputAssistCodeActivity> implements Unbinder {
  protected T target;

  private View insertConfirmButton;

  private View scanButton;

  @UiThread
  public InputAssistCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etAssistCode = Utils.findRequiredViewAsType(source, R.id.et_assistCode, "field 'etAssistCode'", EditText.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
    View view;
    // The description names the bound method, so a missing view produces an error that points at
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_insertConfirm, "method 'onViewClicked'");
    insertConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.etAssistCode = null;
    target.ivBarcode = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    insertConfirmButton.setOnClickListener(null);
    insertConfirmButton = null;
    scanButton.setOnClickListener(null);
    scanButton = null;

    this.target = null;
  }
}
