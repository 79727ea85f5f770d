/*
 * Binds SearchCoalitionActivity's views on top of the SearchHomeActivity bindings and routes
 * calendar clicks to onViewClick. The constructor calls the parent first, so the optional home
 * views and their listeners exist before the required views here are looked up; a missing required
 * view makes ButterKnife throw. In unbind, the parent clears its part and nulls target, and then
 * the fields and calendar listener here are cleared.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.widget.SearchLayout;

public class SearchCoalitionActivity_ViewBinding<T extends SearchCoalitionActivity> extends SearchHomeActivity_ViewBinding<T> {
  /**
   * Held so unbind can detach the listener from the calendar icon.
   */
  private View calendarButton;

  @UiThread public SearchCoalitionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'group'", RadioGroup.class);
    target.rb_sent = Utils.findRequiredViewAsType(source, R.id.rb_sent, "field 'rb_sent'", RadioButton.class);
    target.rb_scanned = Utils.findRequiredViewAsType(source, R.id.rb_scanned, "field 'rb_scanned'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClick'");
    calendarButton = view;
    // The debounced click passes the view to onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override public void unbind() {
    // Copied to a local before super.unbind, which sets this.target to null and throws if the
    // bindings were already cleared.
    SearchCoalitionActivity target = this.target;

    super.unbind();

    target.tl = null;
    target.vp = null;
    target.group = null;
    target.rb_sent = null;
    target.rb_scanned = null;
    target.rb_mine = null;
    target.sl_search = null;

    calendarButton.setOnClickListener(null);
    calendarButton = null;
  }
}
