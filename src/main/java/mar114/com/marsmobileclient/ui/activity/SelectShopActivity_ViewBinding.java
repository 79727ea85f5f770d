/*
 * Binds SelectShopActivity standalone, with no parent binding. The required rv is assigned, and
 * btn_confirm gets a debounced listener that calls onViewClick. unbind clears rv, detaches and
 * drops the button, and nulls target. A second unbind therefore fails with IllegalStateException.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SelectShopActivity_ViewBinding<T extends SelectShopActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held so that unbind can clear the button's listener.
   */
  private View confirmView;

  @UiThread
  public SelectShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
