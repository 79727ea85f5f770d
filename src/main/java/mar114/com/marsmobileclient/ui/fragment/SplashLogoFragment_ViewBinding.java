/*
 * Binds the fragment's logo ImageView from the inflated layout and clears it on unbind; with no
 * listeners, only the field and target are released.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SplashLogoFragment_ViewBinding<T extends SplashLogoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SplashLogoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_logo = null;

    this.target = null;
  }
}
