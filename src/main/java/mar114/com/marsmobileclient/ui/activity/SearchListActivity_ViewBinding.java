/*
 * Binds SearchListActivity's required tab, pager, radio and search views on top of the
 * SearchHomeActivity bindings; this screen adds no click handlers of its own. A missing required
 * view makes ButterKnife throw during construction.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.widget.SearchLayout;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> extends SearchHomeActivity_ViewBinding<T> {
  @UiThread public SearchListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'group'", RadioGroup.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.rb_freeact, "field 'free'", RadioButton.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.rb_moneyact, "field 'money'", RadioButton.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
  }

  @Override public void unbind() {
    // Taken before super.unbind, which nulls this.target, so the fields here can still be cleared
    // afterward.
    SearchListActivity target = this.target;

    super.unbind();

    target.tl = null;
    target.vp = null;
    target.group = null;
    target.free = null;
    target.money = null;
    target.sl_search = null;
  }
}
