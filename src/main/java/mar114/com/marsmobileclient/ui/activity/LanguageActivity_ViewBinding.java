/*
 * Binds the radio group to the activity's rg field and calls onClick when the confirm button is
 * tapped. ButterKnife's debouncing listener drops quick repeat taps. unbind clears the field,
 * removes the listener and drops the button, and a second call throws.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  protected T target;

  private View confirmButton;

  @UiThread
  public LanguageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    View view;
    // onClick takes no arguments, so the listener calls it without passing the clicked view.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rg = null;

    // The listener is removed first so the button can no longer reach the activity after
    // unbinding.
    confirmButton.setOnClickListener(null);
    confirmButton = null;

    this.target = null;
  }
}
