/*
 * Wires a CreateValidPeriodNewFragment to its view tree: the constructor finds each required view
 * in source, casts it and stores it in the fragment's fields, and routes clicks on the start-date
 * text and the next button to onViewClick; unbind reverses this once.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class CreateValidPeriodNewFragment_ViewBinding<T extends CreateValidPeriodNewFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the radio buttons and edit text get no
   * listener and are not kept.
   */
  private View viewStartDateInfo;

  private View viewNext;

  @UiThread
  public CreateValidPeriodNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the quoted text to name the
    // field and method; fields assigned before that point stay set.
    view = Utils.findRequiredView(source, R.id.tv_startDateInfo, "field 'tvStartDateInfo' and method 'onViewClick'");
    target.tvStartDateInfo = Utils.castView(view, R.id.tv_startDateInfo, "field 'tvStartDateInfo'", TextView.class);
    viewStartDateInfo = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rb10Day = Utils.findRequiredViewAsType(source, R.id.rb_10day, "field 'rb10Day'", RadioButton.class);
    target.rb30Day = Utils.findRequiredViewAsType(source, R.id.rb_30day, "field 'rb30Day'", RadioButton.class);
    target.rbCustomDay = Utils.findRequiredViewAsType(source, R.id.rb_customDay, "field 'rbCustomDay'", RadioButton.class);
    target.etPeriod = Utils.findRequiredViewAsType(source, R.id.et_period, "field 'etPeriod'", EditText.class);
    target.rbNow = Utils.findRequiredViewAsType(source, R.id.rb_now, "field 'rbNow'", RadioButton.class);
    target.rbAfter = Utils.findRequiredViewAsType(source, R.id.rb_after, "field 'rbAfter'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onViewClick'");
    target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStartDateInfo = null;
    target.rb10Day = null;
    target.rb30Day = null;
    target.rbCustomDay = null;
    target.etPeriod = null;
    target.rbNow = null;
    target.rbAfter = null;
    target.btNext = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // fragment reachable.
    viewStartDateInfo.setOnClickListener(null);
    viewStartDateInfo = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
