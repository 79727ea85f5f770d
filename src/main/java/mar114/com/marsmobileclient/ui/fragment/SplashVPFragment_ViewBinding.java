/*
 * Finds the splash ViewPager in the inflated layout and stores it in the fragment's vp field;
 * unbind nulls that field and target, and throws if called twice.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SplashVPFragment_ViewBinding<T extends SplashVPFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SplashVPFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if vp_splash is absent or is not a ViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;

    this.target = null;
  }
}
