/*
 * Attaches the view with id vp to the activity's vp field at construction and clears the field in
 * unbind. ButterKnife's findRequiredViewAsType throws if the view is missing or has another type.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.widget.NoScrollViewPager;

public class CreateNewActivity_ViewBinding<T extends CreateNewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CreateNewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.vp = null;

        this.target = null;
    }
}
