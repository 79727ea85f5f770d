/*
 * Connects SendActivity's six view fields to views in a layout: the constructor finds each one by
 * id and checks its type, and unbind sets them back to null. Assigning the fields directly works
 * because they are package-private or public and this class is in the same package.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.widget.SearchLayout;

public class SendActivity_ViewBinding<T extends SendActivity> implements Unbinder {
	protected T target;

	@UiThread
	public SendActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is not of the given
		// class; the quoted field name only labels that error.
		target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
		target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
		target.group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'group'", RadioGroup.class);
		target.rb_self = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rb_self'", RadioButton.class);
		target.rb_coalition = Utils.findRequiredViewAsType(source, R.id.rb_coalition, "field 'rb_coalition'", RadioButton.class);
		target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// A second unbind fails here because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tl = null;
		target.vp = null;
		target.group = null;
		target.rb_self = null;
		target.rb_coalition = null;
		target.sl_search = null;

		this.target = null;
	}
}
