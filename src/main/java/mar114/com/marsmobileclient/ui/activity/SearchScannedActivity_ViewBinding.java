/*
 * Binds the views of SearchScannedActivity after the parent binding has run. tl and vp are looked
 * up by id, and a missing view throws. iv_calendar clicks go through a DebouncingOnClickListener
 * to onViewClick. unbind reverses this: it clears both fields, detaches the listener and drops the
 * held view.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SearchScannedActivity_ViewBinding<T extends SearchScannedActivity> extends SearchHomeActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View calendarView;

  @UiThread
  public SearchScannedActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, which may clear the inherited reference.
    final T target = this.target;
    super.unbind();

    target.tl = null;
    target.vp = null;

    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
