/*
 * Wires AboutUsActivity's views from a source view. It looks up the three display views by id and
 * casts them into the target's fields, then attaches debounced click listeners to the two bottom
 * views that forward to the target's onClick. Every lookup is required, so a layout missing any of
 * these ids fails during construction. unbind clears the fields and listeners and can run only
 * once; a second call throws IllegalStateException.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners set here.
     */
    private View viewBottom1;
    private View viewBottom2;

    @UiThread
    public AboutUsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_verson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tv_verson'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        viewBottom1 = Utils.findRequiredView(source, R.id.t_bottom1, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap starts one
        // screen rather than two.
        viewBottom1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBottom2 = Utils.findRequiredView(source, R.id.t_bottom2, "method 'onClick'");
        viewBottom2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_verson = null;
        target.tv_id = null;
        target.iv_icon = null;

        viewBottom1.setOnClickListener(null);
        viewBottom1 = null;
        viewBottom2.setOnClickListener(null);
        viewBottom2 = null;

        // Clearing target last is what makes a second unbind fail the null check above.
        this.target = null;
    }
}
