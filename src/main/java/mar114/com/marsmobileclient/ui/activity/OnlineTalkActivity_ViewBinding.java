/*
 * Butter Knife view binding for OnlineTalkActivity: the constructor finds the required WebView by
 * id in source and sets it on the target's field, and unbind clears that field again.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

/**
 * Binds the OnlineTalkActivity web view.
 */
public class OnlineTalkActivity_ViewBinding<T extends OnlineTalkActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OnlineTalkActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type; the quoted field name goes into that
        // error message.
        target.wv_onlineTalk = Utils.findRequiredViewAsType(source, R.id.wv_onlineTalk, "field 'wv_onlineTalk'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wv_onlineTalk = null;

        this.target = null;
    }
}
